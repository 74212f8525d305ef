/*
 * Process-wide singleton with one public mutable template field, which stays null until assigned
 * and has no synchronization.
 */
package com.torlanix.shophome;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;

/** Holds the home template read at start-up. */
public final class ShopHomeTemplateHolder {

    private static final ShopHomeTemplateHolder instance = new ShopHomeTemplateHolder();

    public ShopHomeTemplate template;

    public static ShopHomeTemplateHolder getInstance() {
        return instance;
    }
}
