/*
 * Lists the logged-in user's comments and opens the publish screen. onCreate connects an
 * ArrayAdapter to the list. Only when AppContext reports a login does it request that user's
 * comments, and each reply text is appended as a row. The shop id this screen was started with is
 * passed on unchanged to PublishCommentActivity.
 */
package com.beldatec.europe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beldatec.europe.app.AppContext;
import com.beldatec.europe.entity.Comment;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;

/**
 * 评论: 登录用户的评论, 和去发表评论 (extra PublishCommentActivity.EXTRA_INTENT_SHOP_ID 是商店的 id)
 */
public class CommentActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setTvTitle("评论");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lvComment)).setAdapter(adapter);
        AppContext ac = (AppContext) getApplication();
        // When no one is logged in, no request is made and the list stays empty.
        if (ac.isLogin()) {
            requestMyComment(ac.getLoginInfo().getUsername());
        }
    }

    private void requestMyComment(String username) {
        EuropeHttpService.getInstance().requestMyComment(username, new BaseRequest.ResponseListener<Comment>() {
            @Override
            public void onSuccess(Request<Comment> request) {
                // These are added to the adapter built in onCreate, and each add refreshes the
                // ListView, so the rows appear in the order the response lists them.
                for (Comment comment : request.getData()) {
                    adapter.add(comment.getReplaycontent());
                }
            }

            @Override
            public void onFailure(String failure) {
            }
        });
    }

    public void onClickPublish(View view) {
        Intent intent = new Intent(this, PublishCommentActivity.class);
        // If this screen was started without the extra, getStringExtra yields null and that null
        // is forwarded as it is.
        intent.putExtra(PublishCommentActivity.EXTRA_INTENT_SHOP_ID,
                getIntent().getStringExtra(PublishCommentActivity.EXTRA_INTENT_SHOP_ID));
        startActivity(intent);
    }
}
