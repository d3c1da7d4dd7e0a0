/*
 * Shows the page a banner links to inside the app: the Banner passed as the "banner" extra
 * supplies a path, which is appended to Urls.HOST and loaded into the WebView.
 */
package com.beldatec.europe;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldatec.europe.entity.Banner;
import com.beldatec.europe.internet.Urls;

/**
 * 显示 Banner (extra "banner") 的网页
 */
public class BannerWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        setTvTitle("活动");
        Banner banner = (Banner) getIntent().getSerializableExtra("banner");
        WebView wvBanner = (WebView) findViewById(R.id.wvBanner);
        // Setting a plain WebViewClient makes links opened from the page load in this WebView
        // instead of being handed to another app.
        wvBanner.setWebViewClient(new WebViewClient());
        wvBanner.loadUrl(Urls.HOST + banner.getUrl());
    }
}
