package com.torlanix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Member values kept for the install: guid ("com.torlanix.app.guid"), member code
 * ("com.login.member.member.code") and the push registration id. Missing values read as "".
 */
public final class MemberPreference {

    private final SharedPreferences preferences = TorlaNixApplication.appContext
            .getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE);

    public final void put(String key, String value) {
        this.preferences.edit().putString(key, value).commit();
    }

    public final String getGuid() {
        return this.preferences.getString("com.torlanix.app.guid", "");
    }

    public final String getMemberCode() {
        return this.preferences.getString("com.login.member.member.code", "");
    }

    public final void setRegId(String regId) {
        put("com.torlanix.gcm.regid", regId);
    }
}
