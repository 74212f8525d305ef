/*
 * Opens shop web pages by joining https, the configured web host and a page path, then handing
 * that URL to UrlOpener.
 */
package com.torlanix.module.base.navigation;

import android.content.Context;
import android.net.Uri;

import com.torlanix.module.config.NyConfig;
import com.torlanix.util.UrlOpener;

public final class NavigationHelper {

    public static void openSearch(Context context) {
        openPage(context, "search");
    }

    public static void openShoppingCart(Context context) {
        openPage(context, "shoppingcart");
    }

    public static void openProduct(Context context, String productId) {
        // The id is percent-encoded, so an id such as a/b stays one path segment: product/a%2Fb.
        openPage(context, "product/" + Uri.encode(productId));
    }

    private static void openPage(Context context, String path) {
        UrlOpener.openUrl(context, "https://" + NyConfig.getWebServerHostName() + "/" + path);
    }
}
