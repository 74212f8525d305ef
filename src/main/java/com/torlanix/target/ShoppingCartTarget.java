/*
 * Stateless navigation target that opens the shopping cart through NavigationHelper from either
 * execute or navigate.
 */
package com.torlanix.target;

import androidx.fragment.app.FragmentActivity;

import com.module.api.route.RouteTarget;
import com.navigation.action.model.Action;
import com.torlanix.module.base.navigation.NavigationHelper;

public class ShoppingCartTarget implements Action, RouteTarget {

    @Override
    public void execute(FragmentActivity activity) {
        NavigationHelper.openShoppingCart(activity);
    }

    @Override
    public void navigate(FragmentActivity activity) {
        execute(activity);
    }
}
