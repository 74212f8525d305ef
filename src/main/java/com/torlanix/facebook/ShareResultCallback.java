package com.torlanix.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Receives ShareApi results from FacebookManager.shareLink. Success, cancel and error cause no
 * action.
 */
final class ShareResultCallback implements FacebookCallback<Sharer.Result> {
    final FacebookSdkHelper helper;

    ShareResultCallback(FacebookSdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
    }
}
