/*
 * Lists the home page section kinds; ShopHomeTemplate keeps sections as these constants' names, so
 * each name is part of that layout.
 */
package com.torlanix.data.type;

public enum HomeSectionType {
    SpBanner,
    SpThemeAAd, SpThemeBAd, SpThemeCAd, SpThemeDAd,
    SpThemeAPd, SpThemeBPd, SpThemeCPd, SpThemeDPd,
    SpHotSpotAAd, SpHotSpotBAd, SpHotSpotEAd, SpHotSpotFAd,
    SpHotSpotAText, SpHotSpotBText, SpHotSpotEText, SpHotSpotFText,
    SpBlogOfficial,
    SpRcmdCatOfficial
}
