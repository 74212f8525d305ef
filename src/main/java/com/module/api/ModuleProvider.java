/*
 * Six getters, one per feature module, so callers reach the cart, coupon, hot-sale, info, login
 * and promotion modules only through their interfaces and never through an implementing class.
 */
package com.module.api;

import com.module.api.coupon.CouponModule;
import com.module.api.hotsale.HotSaleModule;
import com.module.api.info.InfoModule;
import com.module.api.login.LoginModule;
import com.module.api.promotion.PromotionModule;
import com.module.api.shoppingcart.ShoppingCartModule;

/** Hands out the feature modules; the application implements it. */
public interface ModuleProvider {
    ShoppingCartModule getShoppingCartModule();

    CouponModule getCouponModule();

    HotSaleModule getHotSaleModule();

    InfoModule getInfoModule();

    LoginModule getLoginModule();

    PromotionModule getPromotionModule();
}
