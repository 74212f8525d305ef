/*
 * Looks up the cart and search items once, at construction, and later hides them or asks the cart
 * item's action provider to redraw its badge. Either item may be absent from the menu, so each
 * method checks for null first.
 */
package com.torlanix.module.base.menu;

import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.ActionProvider;
import androidx.core.view.MenuItemCompat;

public class CartSearchMenuController implements MenuHandler {

    private MenuItem cartItem;
    private MenuItem searchItem;

    public CartSearchMenuController(Menu menuItems) {
        cartItem = menuItems.findItem(app.base.module.res.R.id.action_cart);
        searchItem = menuItems.findItem(app.base.module.res.R.id.action_search);
    }

    @Override
    public final void hideCartAndSearchItems(boolean hideCartItem, boolean hideSearchItem) {
        // This only hides; passing false never makes an item visible again.
        if (cartItem != null && hideCartItem) {
            cartItem.setVisible(false);
        }

        if (searchItem != null && hideSearchItem) {
            searchItem.setVisible(false);
        }
    }

    @Override
    public final void refreshCartBadge() {
        if (cartItem != null) {
            ActionProvider actionProvider = MenuItemCompat.getActionProvider(cartItem);
            // Providers that do not implement CartCountRefreshable are skipped silently.
            if (actionProvider instanceof CartCountRefreshable) {
                ((CartCountRefreshable) actionProvider).refreshCartCount();
            }
        }
    }

}
