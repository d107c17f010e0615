/*
 * Opens a web address in a full-screen WebView. start() puts the address into the KEY_URL extra,
 * and onCreate loads it. Back walks the page history before closing, and onDestroy releases the
 * WebView.
 */
package com.syvitia.app.core.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * In-app browser: shows the web page whose address comes in the KEY_URL extra.
 */
public class AgentWebActivity extends AppCompatActivity {
    /**
     * Extra key that start() writes and onCreate reads; both sides must use this same constant.
     */
    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    private WebView mWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        // links open inside this page
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView; only at the first page
        // does it close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown; mWebView is created in
        // onCreate, before this call.
        mWebView.destroy();
        super.onDestroy();
    }
}
