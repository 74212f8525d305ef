/*
 * Opens the private CMS config shared preferences through the application context.
 */
package com.torlanix.module.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.TorlaNixApplication;

public final class CmsConfigPreference {

    public final SharedPreferences preferences;

    private CmsConfigPreference(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.cms.preference.config", Context.MODE_PRIVATE);
    }

    public static CmsConfigPreference getInstance() {
        // Each call builds a new wrapper, but the platform hands back the same preferences object
        // per name; TorlaNixApplication.appContext must be set first.
        return new CmsConfigPreference(TorlaNixApplication.appContext);
    }
}
