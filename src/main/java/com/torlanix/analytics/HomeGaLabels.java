/*
 * Turns a home-screen section source string into an analytics label read from string resources. A
 * source is 'MobileHome_' followed by a HomeSectionType constant name, and one small private
 * method builds each source fresh. getHomeGaLabel compares the caller's string against these
 * sources in turn and returns the label resource of the first group that matches. The four theme
 * ad sources, the four theme pd sources and two hotspot groups each share one label, while banner,
 * official blog and official category each have their own. Any other string yields the empty
 * label.
 */
package com.torlanix.analytics;

import com.torlanix.TorlaNixApplication;
import com.torlanix.R;
import com.torlanix.data.type.HomeSectionType;

@SuppressWarnings("WeakerAccess")
public final class HomeGaLabels {

    /**
     * Matching is exact and case-sensitive through String.equals, so 'MobileHome_SpThemeBAd' maps
     * to the theme ad label but 'mobilehome_SpThemeBAd' falls through to the empty label. A null
     * source matches nothing, because equals(null) returns false, so it also ends at the empty
     * label.
     */
    public static final String getHomeGaLabel(String source) {
        if (gaLabelSpBannerSource().equals(source)) {
            return getGaLabelSpBanner();
        }
        // The four theme ad sections share one label.
        if (gaLabelSpThemeDAdSource().equals(source) ||
                gaLabelSpThemeCAdSource().equals(source) ||
                gaLabelSpThemeBAdSource().equals(source) ||
                gaLabelSpThemeAAdSource().equals(source)) {
            return getGaLabelSpThemeAd();
        }
        // As with the ad group above, any of the A to D theme pd sources gives one shared label.
        // Enum constant names are distinct, so no source can satisfy two groups, and the order of
        // these checks does not change the result.
        if (gaLabelSpThemeDPdSource().equals(source) ||
                gaLabelSpThemeCPdSource().equals(source) ||
                gaLabelSpThemeBPdSource().equals(source) ||
                gaLabelSpThemeAPdSource().equals(source)) {
            return getGaLabelSpThemePd();
        }
        // Only the A, B, E and F hotspot ad sources are listed here; any other source string goes
        // on to the later checks.
        if (gaLabelSpHotSpotFAdSource().equals(source) ||
                gaLabelSpHotSpotEAdSource().equals(source) ||
                gaLabelSpHotSpotBAdSource().equals(source) ||
                gaLabelSpHotSpotAAdSource().equals(source)) {
            return getGaLabelSpHotspotAd();
        }
        if (gaLabelSpHotSpotFTextSource().equals(source) ||
                gaLabelSpHotSpotETextSource().equals(source) ||
                gaLabelSpHotSpotBTextSource().equals(source) ||
                gaLabelSpHotSpotATextSource().equals(source)) {
            return getGaLabelSpHotspotText();
        }
        if (gaLabelSpBlogOfficialSource().equals(source)) {
          return getGaLabelSpBlogOfficial();
        }
        if (gaLabelSpRcmdCatOfficialSource().equals(source)) {
            return getGaLabelSpRcmdCatOfficial();
        }
        // Fallback for an unmatched source, so an unknown section still yields a resource string
        // instead of null.
        return getEmptyLabel();
    }

    /**
     * All labels are read through TorlaNixApplication.app, so it has to be set before any lookup.
     */
    private static String getEmptyLabel() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_empty);
    }

    private static String getGaLabelSpHotspotText() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_hotspot_text);
    }

    private static String getGaLabelSpHotspotAd() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_hotspot_ad);
    }

    private static String getGaLabelSpThemePd() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_theme_pd);
    }

    private static String getGaLabelSpThemeAd() {
        return TorlaNixApplication.app.getResources().getString(R.string.ga_label_sp_theme_ad);
    }

    /**
     * Each source builder relies on Enum.name(), which returns the constant exactly as declared,
     * so renaming a HomeSectionType constant changes the source string it matches.
     */
    private static String gaLabelSpThemeAPdSource() {
        return "MobileHome_" + HomeSectionType.SpThemeAPd.name();
    }

    private static String gaLabelSpThemeBPdSource() {
        return "MobileHome_" + HomeSectionType.SpThemeBPd.name();
    }

    private static String gaLabelSpThemeCPdSource() {
        return "MobileHome_" + HomeSectionType.SpThemeCPd.name();
    }

    private static String gaLabelSpThemeDPdSource() {
        return "MobileHome_" + HomeSectionType.SpThemeDPd.name();
    }

    private static String gaLabelSpHotSpotATextSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotAText.name();
    }

    private static String gaLabelSpHotSpotBTextSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotBText.name();
    }

    private static String gaLabelSpHotSpotETextSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotEText.name();
    }

    private static String gaLabelSpHotSpotFTextSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotFText.name();
    }

    private static String gaLabelSpThemeAAdSource() {
        return "MobileHome_" + HomeSectionType.SpThemeAAd.name();
    }

    private static String gaLabelSpThemeBAdSource() {
        return "MobileHome_" + HomeSectionType.SpThemeBAd.name();
    }

    private static String gaLabelSpThemeCAdSource() {
        return "MobileHome_" + HomeSectionType.SpThemeCAd.name();
    }

    private static String gaLabelSpThemeDAdSource() {
        return "MobileHome_" + HomeSectionType.SpThemeDAd.name();
    }

    private static String gaLabelSpHotSpotAAdSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotAAd.name();
    }

    private static String gaLabelSpHotSpotBAdSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotBAd.name();
    }

    private static String gaLabelSpHotSpotEAdSource() {
        return "MobileHome_" + HomeSectionType.SpHotSpotEAd.name();
    }

    private static String gaLabelSpHotSpotFAdSource() {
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

    /**
     * The blog and category sources follow the same 'MobileHome_' plus constant-name pattern as
     * the other builders and are checked last, just before the empty-label fallback.
     */
    private static String gaLabelSpBlogOfficialSource() {
        return "MobileHome_" + HomeSectionType.SpBlogOfficial.name();
    }

    private static String gaLabelSpRcmdCatOfficialSource() {
        return "MobileHome_" + HomeSectionType.SpRcmdCatOfficial.name();
    }
}
