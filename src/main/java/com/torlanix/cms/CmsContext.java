/*
 * Fetches the shop's CMS status and, as each status arrives, pushes its theme colours into
 * CmsColor. The most recently constructed instance is exposed statically through getInstance.
 */
package com.torlanix.cms;

import com.torlanix.data.model.cms.model.CmsStatus;
import com.torlanix.module.base.provider.environment.AppEnvironment;
import com.torlanix.module.base.ui.CmsColor;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

/** The CMS settings: fetches the CMS status and keeps its theme colours in CmsColor. */
public class CmsContext implements CmsModule {

    private static CmsContext instance;

    public CmsContext() {
        // Each construction overwrites the static field, so getInstance returns the latest
        // instance, or null if none was made.
        instance = this;
    }

    public static CmsContext getInstance() {
        return instance;
    }

    public Flowable<CmsStatus> fetchCmsStatus() {
        // The shop id comes from the current AppEnvironment config and is read when fetchCmsStatus
        // is called, not when the Flowable emits.
        return TorlaNixApiClient.getCmsStatus(AppEnvironment.getInstance().getShopConfig().shopId)
                .doOnNext(status -> {
                    // A status without colours leaves the current CmsColor values as they were.
                    if (status.ThemeColors != null) {
                        CmsColor.getInstance().setColors(status.ThemeColors);
                    }
                });
    }
}
