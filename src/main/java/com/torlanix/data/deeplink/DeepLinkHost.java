/*
 * The deep-link hosts the app recognises, matched by name regardless of case.
 */
package com.torlanix.data.deeplink;

public enum DeepLinkHost {
    LinePayCancel, LinePayConfirm;

    public static DeepLinkHost fromHost(String host) {
        for (DeepLinkHost value : values()) {
            if (value.name().equalsIgnoreCase(host)) {
                return value;
            }
        }
        // An unknown or null host gives null, so callers must check before using the result.
        return null;
    }

    public static DeepLinkHost from(String targetType) {
        // The same case-insensitive lookup, applied to a target type string.
        return fromHost(targetType);
    }
}
