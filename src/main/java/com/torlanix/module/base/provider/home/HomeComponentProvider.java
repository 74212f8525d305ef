package com.torlanix.module.base.provider.home;

import com.torlanix.shophome.ShopHomeComponent;

/** Holds the home page component, set at start-up. */
public final class HomeComponentProvider {

    private static final HomeComponentProvider instance = new HomeComponentProvider();

    public ShopHomeComponent component;

    public static HomeComponentProvider getInstance() {
        return instance;
    }
}
