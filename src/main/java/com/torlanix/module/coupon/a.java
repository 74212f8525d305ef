package com.torlanix.module.coupon;

import android.app.Application;

import com.module.api.coupon.CouponModule;

/** The CouponModule NyApp loads by name; nothing calls more than init, which has nothing to set up. */
public final class a implements CouponModule {

    @Override
    public void init(Application application) {
    }
}
