/*
 * Holds a list of ECouponDetail entries; the list may be null.
 */
package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

public class ECouponShopECoupon {
    public ArrayList<ECouponDetail> ECouponList;
}
