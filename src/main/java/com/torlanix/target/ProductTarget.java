/*
 * Navigation target for one product. execute and navigate both open it through NavigationHelper,
 * passing the product id unparsed.
 */
package com.torlanix.target;

import androidx.fragment.app.FragmentActivity;

import com.module.api.route.RouteTarget;
import com.navigation.action.model.Action;
import com.torlanix.module.base.navigation.NavigationHelper;

public class ProductTarget implements Action, RouteTarget {
    private final String productId;

    public ProductTarget(String productId) {
        this.productId = productId;
    }

    @Override
    public void execute(FragmentActivity activity) {
        NavigationHelper.openProduct(activity, productId);
    }

    @Override
    public void navigate(FragmentActivity activity) {
        execute(activity);
    }
}
