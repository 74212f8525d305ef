/*
 * Collects disposables in one public CompositeDisposable so they end together; one added after it
 * is disposed gets disposed at once.
 */
package com.torlanix.module.base.retrofit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableHolder {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public final void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
