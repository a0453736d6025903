/*
 * Opens the address from the "lj" extra in a WebView that fills the screen's layout.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;


public class WbActivity extends BackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());//在本页打开链接
        // Loading happens once in onCreate, and the address comes only from the launching Intent.
        webView.loadUrl(getIntent().getStringExtra("lj"));
    }
}
