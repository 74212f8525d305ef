package com.torlanix.facebook.applink;

import android.net.Uri;

/**
 * Keeps the Facebook deferred link the splash received.
 */
public final class AppLinkHolder {
    public Uri targetUri;

    public boolean hasTargetUri() {
        return targetUri != null;
    }
}
