/*
 * View holder whose item view is a WebView, kept in a typed field so binders need no cast.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.webkit.WebView;

import com.torlanix.module.base.views.adapter.BaseViewHolder;

public class WebViewHolder extends BaseViewHolder {

    public final WebView webView;

    public WebViewHolder(WebView webView) {
        super(webView);
        this.webView = webView;
    }
}
