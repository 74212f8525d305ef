/*
 * Receives a deferred app link's target URI, or null when none was fetched.
 */
package com.torlanix.facebook;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface DeferredLinkListener {
    void onLinkReceived(@Nullable Uri targetUrl);
}
