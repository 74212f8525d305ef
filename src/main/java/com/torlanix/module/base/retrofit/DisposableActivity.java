/*
 * Activity base class that collects Rx subscriptions in a DisposableHolder, clears them whenever
 * the activity stops, and supplies a CartSearchMenuController as its menu handler.
 */
package com.torlanix.module.base.retrofit;

import android.view.Menu;

import com.torlanix.module.base.core.BaseActivity;
import com.torlanix.module.base.menu.CartSearchMenuController;
import com.torlanix.module.base.menu.MenuHandler;

import io.reactivex.disposables.Disposable;

public class DisposableActivity extends BaseActivity
{

	public DisposableHolder disposables = new DisposableHolder();

	@Override
	public void onStop() {
		super.onStop();
		// Clearing here releases subscriptions at stop rather than at destroy, so work started in
		// one visible session does not outlive it.
		disposables.compositeDisposable.clear();
	}

	public final void addDisposable(Disposable disposable) {
		disposables.add(disposable);
	}

	public final void clearDisposables() {
		disposables.compositeDisposable.clear();
	}

	public final boolean hasDisposables() {
		return (disposables.compositeDisposable.size() > 0);
	}

	@Override
	public MenuHandler createMenuHandler(Menu menu) {
		return new CartSearchMenuController(menu);
	}

}
