package com.torlanix.module.base.censor;

import com.torlanix.R;
import com.torlanix.TorlaNixApplication;
import com.torlanix.data.model.censor.CensorInfo;

/**
 * Whether the shop's censor info is fetched at start (bool censor_enabled), and the last one
 * fetched.
 */
public final class CensorManager {

    private static final CensorManager INSTANCE = new CensorManager();

    private CensorInfo censorInfo;

    public static CensorManager getInstance() {
        return INSTANCE;
    }

    public final boolean isCensorEnabled() {
        return TorlaNixApplication.appContext.getResources().getBoolean(R.bool.censor_enabled);
    }

    public final void setCensorInfo(CensorInfo censorInfo) {
        this.censorInfo = censorInfo;
    }
}
