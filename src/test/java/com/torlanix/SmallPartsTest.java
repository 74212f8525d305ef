/*
 * Groups short checks of standalone helpers and small components. They cover locale wrapping, the
 * notification builder, the offline dialog, GA label lookup, e-coupon day tracking, string and
 * colour helpers, and drawable tinting. Each test runs on its own against the Robolectric
 * application context held in app.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.torlanix.analytics.HomeGaLabels;
import com.torlanix.ecoupon.prefs.ECouponSharePrefs;
import com.torlanix.module.base.tint.DrawableTinter;
import com.torlanix.module.base.util.ColorUtils;
import com.torlanix.module.base.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void alienLocaleWinsOverTheLockedOne() {
        // The alien locale set here wins over any locked locale when the context is wrapped.
        LocaleHelper.setAlienLocale(app, "ja", "JP");
        assertEquals(new Locale("ja", "JP"), LocaleHelper.getCurrentLocale(LocaleHelper.wrapContext(app).getResources()));
    }

    @Test
    public void notificationBuilderUsesTheAppChannelAndIcon() {
        // Building the notification gives back its channel id and small icon; the channel must
        // also be registered with the notification manager.
        Notification notification = new NotificationHolder(app).builder.build();
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void offlineDialogShowsItsMessageOnce() {
        OfflineDialog dialog = new OfflineDialog(Robolectric.buildActivity(Activity.class).setup().get(), null);
        dialog.show();
        // The second show on the same dialog adds no further shown dialog.
        dialog.show();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(app.getString(R.string.offline_network_disable_msg),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void homeSectionSourceMapsToItsGaLabel() {
        assertEquals(app.getString(R.string.ga_label_sp_theme_ad), HomeGaLabels.getHomeGaLabel("MobileHome_SpThemeBAd"));
        // A source with no mapping gives an empty label, not null.
        assertEquals("", HomeGaLabels.getHomeGaLabel("MobileHome_Other"));
    }

    @Test
    public void triggerStoredYesterdayMakesANewDay() {
        ECouponSharePrefs prefs = new ECouponSharePrefs(app);
        // A trigger stored exactly 24 hours back counts as a new day, and one stored now does not.
        prefs.setLastTrigger(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        assertTrue(prefs.isNewDay());
        prefs.setLastTrigger(System.currentTimeMillis());
        assertFalse(prefs.isNewDay());
    }

    @Test
    public void stringAndColorHelpers() {
        // Keeps the first 20 characters, abcdefghijklmnopqrst, then appends the suffix.
        assertEquals("abcdefghijklmnopqrst...", StringUtils.truncate("abcdefghijklmnopqrstuvwxyz", 20, "..."));
        // Each colour channel moves halfway, so 0x00 to 0xC8 (200) gives 100, which is 0x64, while
        // alpha stays 0xFF.
        assertEquals(0xFF646464, ColorUtils.interpolateColor(0.5f, 0xFF000000, 0xFFC8C8C8));
    }

    @Test
    public void tinterGivesThePressedStateTheColor() {
        ColorStateList[] tint = new ColorStateList[1];
        // Overriding setTintList captures the list the tinter passes, so it does not have to be
        // read back from the drawable.
        new DrawableTinter().tintDrawable(new ColorDrawable(Color.WHITE) {
            @Override
            public void setTintList(ColorStateList list) {
                tint[0] = list;
            }
        }, Color.RED, Color.GRAY);
        // The first colour goes to the pressed state, and the second is the default for all other
        // states.
        assertEquals(Color.RED, tint[0].getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        assertEquals(Color.GRAY, tint[0].getDefaultColor());
    }
}
