/*
 * A WebView that behaves exactly like the platform one but writes to AppLog whenever a zoom step
 * is requested, an animation ends or a layout pass runs.
 */
package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torlanix.util.AppLog;

public class ProductWebView extends WebView {
    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean zoomIn() {
        return logZoomState(super.zoomIn());
    }

    @Override
    public boolean zoomOut() {
        return logZoomState(super.zoomOut());
    }

    /**
     * Passes the WebView zoom result through unchanged after logging it, so callers of zoomIn and
     * zoomOut still get whether the zoom level actually changed.
     */
    private static boolean logZoomState(boolean isZoomed) {
        AppLog.log(" ---> webview isZoomed :" + isZoomed);
        return isZoomed;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        AppLog.log(" ---> webview onAnimationEnd");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppLog.log(" ---> webview onLayout");
    }
}
