// Stands in for the Facebook SDK's ShareApi (posting through Facebook, not served): every share fails.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;

public final class ShareApi {

    public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        callback.onError(new FacebookException("Facebook sharing is not available: " + content.getContentUrl()));
    }
}
