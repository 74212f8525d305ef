/*
 * Wraps a shop static-setting answer whose data nests one third-party auth flag. Reading it goes
 * through getData, then getThirdpartyBasedAuthSetting, then isThirdpartyBasedAuthEnabled, and
 * either object getter returns null when that part was not filled.
 */
package com.torlanix.data.model.openapp;

public class GetShopStaticSetting {
    private String ReturnCode;
    private Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        private ThirdpartyBasedAuthSetting ThirdpartyBasedAuthSetting;

        public ThirdpartyBasedAuthSetting getThirdpartyBasedAuthSetting() {
            return ThirdpartyBasedAuthSetting;
        }
    }

    public static class ThirdpartyBasedAuthSetting {
        private boolean IsThirdpartyBasedAuthEnabled;

        public boolean isThirdpartyBasedAuthEnabled() {
            return IsThirdpartyBasedAuthEnabled;
        }
    }
}
