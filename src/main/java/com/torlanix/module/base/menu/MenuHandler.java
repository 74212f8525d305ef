/*
 * Lets a screen hide the cart and search items and refresh the cart badge.
 */
package com.torlanix.module.base.menu;

public interface MenuHandler {

    void hideCartAndSearchItems(boolean hideCartItem, boolean hideSearchItem);

    void refreshCartBadge();
}
