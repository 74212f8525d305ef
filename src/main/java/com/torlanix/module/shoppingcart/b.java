package com.torlanix.module.shoppingcart;

import com.module.api.shoppingcart.ShoppingCartModule;

/** The ShoppingCartModule NyApp loads by name; nothing calls more than init, which has nothing to set up. */
public final class b implements ShoppingCartModule {

    @Override
    public void init() {
    }
}
