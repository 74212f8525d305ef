/*
 * Wraps an app profile answer: a return code plus nested profile data with the CDN domain, the
 * official URL and whether it is available, and whether the Facebook fan page opens in a web view.
 * Fields are private and read through getters only.
 */
package com.torlanix.data.model.openapp;

public class AppProfile {
    private String ReturnCode;
    private AppProfileData AppProfileData;

    public String getReturnCode() {
        return ReturnCode;
    }

    public AppProfileData getAppProfileData() {
        return AppProfileData;
    }

    public static class AppProfileData {
        private String CDNDomain;
        private boolean IsOfficialUrlAvailable;
        private String OfficialUrl;
        private boolean IsFBFanPageWebView;

        public String getCDNDomain() {
            return CDNDomain;
        }

        public boolean isOfficialUrlAvailable() {
            return IsOfficialUrlAvailable;
        }

        public String getOfficialUrl() {
            return OfficialUrl;
        }

        public boolean isFBFanPageWebView() {
            return IsFBFanPageWebView;
        }
    }
}
