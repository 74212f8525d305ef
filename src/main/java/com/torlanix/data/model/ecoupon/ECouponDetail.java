/*
 * An e-coupon entry identified only by its integer Id.
 */
package com.torlanix.data.model.ecoupon;

public class ECouponDetail {
    public int Id;
}
