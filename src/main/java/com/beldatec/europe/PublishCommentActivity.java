package com.beldatec.europe;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.beldatec.europe.entity.Comment;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;

public class PublishCommentActivity extends ActionBarActivity {

    /**此评论对应的shop id*/
    public static final String EXTRA_INTENT_SHOP_ID = "shop_id";
    /**是否是回复*/
    public static final String EXTRA_INTENT_REPLAY = "replay";

    private String shopid;
    private String replay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        //跳转到发表评论 需要参数 shopid(他是哪个商铺的评论),replay(他是回复还是发表评论)

        shopid = getIntent().getStringExtra(EXTRA_INTENT_SHOP_ID);
        replay = getIntent().getStringExtra(EXTRA_INTENT_REPLAY);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 点击发表评论
     * @param view
     */
    public void onClickPushComment(View view) {
        // This screen uses the shared service instance from getInstance, unlike the detail screen,
        // which creates a new service on each request.
        EuropeHttpService httpService = EuropeHttpService.getInstance();
        String author = "{\"username\":\"demo_user\",\"\":\"\"}";
        String replaycontent = "SAMPLE USER TEST";
        // Success and failure are both ignored, so the user gets no feedback and the screen stays
        // open after posting.
        httpService.pushComment(shopid, author, replay, replaycontent, new BaseRequest.ResponseListener<Comment>() {
            @Override
            public void onSuccess(Request<Comment> request) {

            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }
}
