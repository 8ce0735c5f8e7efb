package com.vellenia.context.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the maker's web page screen: a plain WebView that names the page asked for and
 * fetches nothing, since the pages' addresses are not known here.
 */
public class WebviewSimpleActivity extends BaseWebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String title = getIntent().getIntExtra(EXTRA_TYPE, 1) == 2 ? "Privacy policy" : "User agreement";
        setTitle(title);
        webView.loadData("<html><body><h1>" + title + "</h1></body></html>", "text/html", "UTF-8");
    }
}
