/*
 * Contract for the shopping cart module: a single init step that takes no arguments.
 */
package com.module.api.shoppingcart;

public interface ShoppingCartModule {
    void init();
}
