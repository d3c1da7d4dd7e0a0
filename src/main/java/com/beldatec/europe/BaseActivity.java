/*
 * Base class for screens that share the title bar. Subclasses call setContentView, which also runs
 * ButterKnife injection, so tvTitle is bound before any call to setTvTitle. Calling setTvTitle
 * before setContentView would therefore find tvTitle still null. Each instance also builds its own
 * waiting dialog in onCreate.
 */
package com.beldatec.europe;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beldatec.europe.view.MyProgressDialog;

/**
 * 带标题栏的 Activity: setContentView 之后注解的 View 就可以使用, 标题栏的返回按钮关闭页面。
 * 子类在 onDestroy 里自己调用 ButterKnife.reset。
 */
public class BaseActivity extends ActionBarActivity {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    protected MyProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pd = new MyProgressDialog(this, "请稍候...");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection must come after super.setContentView, because the views it looks up exist only
        // once the layout has been inflated.
        ButterKnife.inject(this);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void onClickBack(View view) {
        finish();
    }
}
