// Stands in for the Facebook SDK's ShareDialog (the Facebook app's share screen, not installed): it can never show.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void show(ShareLinkContent content) {
        Log.w("ShareDialog", "Facebook share dialog not available: " + content.getContentUrl());
    }
}
