/*
 * Contract for the coupon module: a single init call that receives the Application.
 */
package com.module.api.coupon;

import android.app.Application;

public interface CouponModule {
    void init(Application application);
}
