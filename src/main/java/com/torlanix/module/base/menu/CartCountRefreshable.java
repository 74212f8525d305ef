package com.torlanix.module.base.menu;

/**
 * Implemented by the cart action provider so a menu controller can refresh its badge.
 */
public interface CartCountRefreshable {

    /**
     * Refreshes the displayed cart count.
     */
    void refreshCartCount();
}
