/*
 * Holds a list of ECouponShopECoupon groups; the list may be null.
 */
package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

public class ECouponShopECouponList {
    public ArrayList<ECouponShopECoupon> ShopECouponList;
}
