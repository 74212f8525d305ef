/*
 * Asks an implementer to fetch and save the cart count, then report through onCountUpdated.
 */
package com.torlanix.module.base.callback;

public interface CartCountCallback {

    void fetchAndSaveCartCount(Callback callback);

    interface Callback {
        void onCountUpdated();
    }
}
