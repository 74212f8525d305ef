package com.torlanix.module.base.retrofit;

import com.torlanix.module.base.report.ErrorReporter;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for API calls: errors are reported unless a subclass handles them.
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
    }

    @Override
    public void onComplete() {
    }
}
