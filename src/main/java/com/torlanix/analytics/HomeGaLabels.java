package com.torlanix.analytics;

import com.torlanix.TorlaNixApplication;
import com.torlanix.R;
import com.torlanix.data.type.HomeSectionType;

@SuppressWarnings("WeakerAccess")
public final class HomeGaLabels {

    /**
     * Maps a "MobileHome_" + HomeSectionType name source to its GA label resource. Unmatched
     * sources, null included, get the empty label, because String.equals(null) is false.
     */
    public static final String getHomeGaLabel(String source) {
        if (gaLabelSpBannerSource().equals(source)) {
            return getGaLabelSpBanner();
        }
        // The four theme ad sections share one label. Each source method's body, not its name,
        // decides which enum constant it matches.
        if (gaLabelSpAdBGSource().equals(source) ||
                gaLabelSpAdEGSource().equals(source) ||
                gaLabelSpAdRGSource().equals(source) ||
                gaLabelSpAdTGSource().equals(source)) {
            return getGaLabelSpAdBg();
        }
        // The four theme product sections share the theme product label.
        if (gaLabelSpPdBGSource().equals(source) ||
                gaLabelSpPdEGSource().equals(source) ||
                gaLabelSpPdRGSource().equals(source) ||
                gaLabelSpPdTGSource().equals(source)) {
            return getGaLabelSpPdBg();
        }
        // Hot spot ad sections A, B, E and F share the hot spot ad label.
        if (gaLabelSpAdBFSource().equals(source) ||
                gaLabelSpAdEFSource().equals(source) ||
                gaLabelSpAdRFSource().equals(source) ||
                gaLabelSpAdTFSource().equals(source)) {
            return getGaLabelSpAdFg();
        }
        // Hot spot text sections A, B, E and F share the hot spot text label.
        if (gaLabelSpPdBFSource().equals(source) ||
                gaLabelSpPdEFSource().equals(source) ||
                gaLabelSpPdRFSource().equals(source) ||
                gaLabelSpPdTFSource().equals(source)) {
            return getGaLabelSpPdFg();
        }
        if (gaLabelSpBlogOfficialSource().equals(source)) {
          return getGaLabelSpBlogOfficial();
        }
        if (gaLabelSpRcmdCatOfficialSource().equals(source)) {
            return getGaLabelSpRcmdCatOfficial();
        }
        return getEmptyLabel();
    }

    /**
     * All labels are read through TorlaNixApplication.app, so it has to be set before any lookup.
     */
    private static String getEmptyLabel() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_empty);
    }

    private static String getGaLabelSpPdFg() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_hotspot_text);
    }

    private static String getGaLabelSpAdFg() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_hotspot_ad);
    }

    private static String getGaLabelSpPdBg() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_theme_pd);
    }

    private static String getGaLabelSpAdBg() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_theme_ad);
    }

    /**
     * Sources are built from enum names on each call, so renaming a HomeSectionType constant
     * changes which source matches.
     */
    private static String gaLabelSpPdTGSource() {
        return "MobileHome_" + HomeSectionType.SpThemeAPd.name();
    }

    private static String gaLabelSpPdRGSource() {
        return "MobileHome_" + HomeSectionType.SpThemeBPd.name();
    }

    private static String gaLabelSpPdEGSource() {
        return "MobileHome_" + HomeSectionType.SpThemeCPd.name();
    }

    private static String gaLabelSpPdBGSource() {
        return "MobileHome_" + HomeSectionType.SpThemeDPd.name();
    }

    private static String gaLabelSpPdTFSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotAText.name();
    }

    private static String gaLabelSpPdRFSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotBText.name();
    }

    private static String gaLabelSpPdEFSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotEText.name();
    }

    private static String gaLabelSpPdBFSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotFText.name();
    }

    private static String gaLabelSpAdTGSource() {
        return "MobileHome_" + HomeSectionType.SpThemeAAd.name();
    }

    private static String gaLabelSpAdRGSource() {
        return "MobileHome_" + HomeSectionType.SpThemeBAd.name();
    }

    private static String gaLabelSpAdEGSource() {
        return "MobileHome_" + HomeSectionType.SpThemeCAd.name();
    }

    private static String gaLabelSpAdBGSource() {
        return "MobileHome_" + HomeSectionType.SpThemeDAd.name();
    }

    private static String gaLabelSpAdTFSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotAAd.name();
    }

    private static String gaLabelSpAdRFSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotBAd.name();
    }

    private static String gaLabelSpAdEFSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotEAd.name();
    }

    private static String gaLabelSpAdBFSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotFAd.name();
    }

    private static String gaLabelSpBannerSource() {
        return "MobileHome_" + HomeSectionType.SpBanner.name();
    }

    private static String getGaLabelSpBanner() {
        return TorlaNixApplication.app.getResources()
                .getString(R.string.ga_label_sp_banner);
    }

    private static String getGaLabelSpBlogOfficial() {
        return TorlaNixApplication.app.getResources()
          .getString(R.string.ga_label_sp_blog_official);
    }

    private static String getGaLabelSpRcmdCatOfficial() {
        return TorlaNixApplication.app.getResources()
          .getString(R.string.ga_label_sp_rcmd_cat_official);
    }

    private static String gaLabelSpBlogOfficialSource() {
        return "MobileHome_" + HomeSectionType.SpBlogOfficial.name();
    }

    private static String gaLabelSpRcmdCatOfficialSource() {
        return "MobileHome_" + HomeSectionType.SpRcmdCatOfficial.name();
    }
}
