/*
 * Toolbar activity that holds Rx subscriptions in a package-private DisposableHolder and clears
 * them on each onStop; findToolbar is a typed lookup of a toolbar by view id.
 */
package com.torlanix.module.base.retrofit;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import com.torlanix.module.base.retrofit.activity.ToolbarActivity;

import io.reactivex.disposables.Disposable;

public class DisposableToolbarActivity extends ToolbarActivity {

    DisposableHolder disposables = new DisposableHolder();

    @Override
    public void onStop() {
        super.onStop();
        disposables.compositeDisposable.clear();
    }

    public final Toolbar findToolbar(@IdRes int toolbarId) {
        return findViewById(toolbarId);
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
