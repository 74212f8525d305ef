/*
 * Fetches the shop's cart count from the API, stores it in the default SharedPreferences, then
 * announces the change through a ShoppingCartCountEvent on the default EventBus and through an
 * optional callback. The nested CartCountPrefs reads and writes the stored value under one fixed
 * key. The cart action provider builds its own CartCountPrefs over the same preferences, so the
 * count it displays is whatever the last successful fetch saved.
 */
package com.torlanix.module.base.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.module.base.callback.CartCountCallback;
import com.torlanix.module.base.events.ShoppingCartCountEvent;
import com.torlanix.module.base.provider.environment.AppEnvironment;
import com.torlanix.module.base.retrofit.ApiSubscriber;
import com.torlanix.retrofit.TorlaNixApiClient;

import de.greenrobot.event.EventBus;

/**
 * This is {@link CartCountCallback} implementation.
 * This class will use preference to save the cart count.
 * This class will also do {@link TorlaNixApiClient#getShoppingCartCount} action.
 *
 */
public final class ShoppingCartCountRepository implements CartCountCallback {

    private ShoppingCartCountRepository.CartCountPrefs cartCountPrefs;

    public ShoppingCartCountRepository(Context context) {
        cartCountPrefs = new CartCountPrefs(context);
    }

    /**
     * Fetches the cart count from the API, saves it and posts {@link ShoppingCartCountEvent}.
     */
    public final void refreshCartCount() {
        // Passing null leaves the EventBus event as the only signal that the fetch finished.
        fetchAndSaveCartCount(null);
    }

    @Override
    public final void fetchAndSaveCartCount(final Callback callback) {
        // The shop id is read at call time, so a changed shop config applies to the next fetch.
        int shopId = AppEnvironment.getInstance().getShopConfig().shopId;

        TorlaNixApiClient.getShoppingCartCount(shopId)
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    public void onNext(String s){
                        // The response body is parsed as a decimal int; a non-numeric body throws
                        // NumberFormatException here, before anything is saved, posted or called
                        // back.
                        cartCountPrefs.saveCount(Integer.parseInt(s));
                        EventBus.getDefault().post(new ShoppingCartCountEvent());

                        if (callback != null) {
                            callback.onCountUpdated();
                        }
                    }
                });
    }

    /**
     * The preference implementation to access the cart count.
     */
    public static final class CartCountPrefs {

        public SharedPreferences prefs;

        public CartCountPrefs(Context context) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        public final void saveCount(int count) {
            String key = "shoppingCart.count";
            SharedPreferences.Editor editor = prefs.edit();
            if (prefs.contains(key)) {
                editor.remove(key);
            }
            editor.putInt(key, count);
            // commit writes synchronously, so the new count is stored before the event below is
            // posted.
            editor.commit();
        }

        public final int loadCount() {
            String key = "shoppingCart.count";
            // A missing key yields 0, which the badge treats as an empty cart.
            return prefs.contains(key) ? prefs.getInt(key, 0) : 0;
        }
    }

}
