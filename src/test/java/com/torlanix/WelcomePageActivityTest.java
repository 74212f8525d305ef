/*
 * Drives WelcomePageActivity, the app's launcher entry, through start-up against the local
 * BackendServer and checks where it leads. The cases cover registration, token refresh, dynamic
 * links, push messages, offline and maintenance states, failing steps, the CMS theme colour and
 * login-token checks. Tests open the activity with open, then call nextStarted, which drives the
 * looper through waitFor until an activity start is recorded; launch does both in turn. Server
 * state such as data, delays and registrations is shared across the class, so tests that change it
 * restore it in finally blocks.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlanix.module.base.ui.CmsColor;
import com.torlanix.preference.cookie.CookiePreference;
import com.torlanix.server.BackendServer.Registration;
import com.torlanix.util.GcmState;
import com.torlanix.util.IntentNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WelcomePageActivityTest extends BackendTestBase {

    private Application app;

    /**
     * Every test starts with Play services present; one test removes them later.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    private Intent launcher() {
        // Resolves to the manifest's launcher activity, which the first test checks is
        // WelcomePageActivity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private WelcomePageActivity open(Intent intent) {
        return Robolectric.buildActivity(WelcomePageActivity.class, intent).setup().get();
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-slot array carries the intent out.
        // Each successful check removes the start it finds from the queue.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private Intent launch(Intent intent) throws InterruptedException {
        open(intent);
        return nextStarted();
    }

    private Registration registration(String guid) {
        // Returns null when the server holds no registration for the guid.
        return server.registrations().stream().filter(r -> r.guid.equals(guid)).findFirst().orElse(null);
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void freshInstallRegistersAndReachesMain() throws InterruptedException {
        assertOpens(WelcomePageActivity.class, launcher());
        assertOpens(MainActivity.class, launch(launcher()));
        // The guid the app stored locally must match a registration the server received, and that
        // registration's uAuth becomes the cookie.
        Registration registration = registration(new MemberPreference().getGuid());
        assertNotNull(registration);
        assertEquals(registration.uAuth, CookiePreference.getUAuth(app));
        assertTrue(GcmState.isRegistered(app));
    }

    @Test
    public void registeredInstallUpdatesItsToken() throws InterruptedException {
        launch(launcher());
        String guid = new MemberPreference().getGuid();
        int registrations = server.registrations().size();
        // Changing the stored firebase token makes the next start send it as an update.
        app.getSharedPreferences("com.google.firebase.iid", 0).edit().putString("token", "refreshed-token").commit();

        assertOpens(MainActivity.class, launch(launcher()));
        // No new registration is added; the existing one for the same guid carries the new token.
        assertEquals(registrations, server.registrations().size());
        assertEquals("refreshed-token", registration(guid).regId);
    }

    @Test
    public void dynamicLinkOpensMainWithTheLink() throws InterruptedException {
        // The link query parameter is decoded and passed on as MainActivity's data, with from.fdl
        // set.
        Intent next = launch(launcher().setData(Uri.parse("https://localhost/fdl?link=https%3A%2F%2Flocalhost%2Fsalepage%2F101")));
        assertOpens(MainActivity.class, next);
        assertEquals("https://localhost/salepage/101", next.getDataString());
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.fdl", false));
    }

    @Test
    public void notificationOpensItsTargetOverMainAndTracksThePress() throws InterruptedException {
        // The target class travels as a Serializable extra.
        Intent push = launcher().putExtra(IntentNavigator.EXTRA_TARGET_ACTIVITY, ContentFragmentHolderActivity.class)
                .putExtra(IntentNavigator.EXTRA_OPEN_MAIN_FIRST, true)
                .putExtra("com.torlanix.gcm.notify.message", "notify")
                .putExtra("com.torlanix.gcm.message.text", "Sale today")
                .putExtra("com.torlanix.gcm.message.cbd", new HashMap<String, String>());
        // Most recent start first: the target, then MainActivity under it.
        Intent target = launch(push);
        assertOpens(ContentFragmentHolderActivity.class, target);
        assertEquals("Sale today", target.getStringExtra("com.torlanix.gcm.message.text"));
        // Both starts are queued, so this second read returns MainActivity after the target has
        // been taken.
        assertOpens(MainActivity.class, nextStarted());
        String category = app.getString(R.string.ga_category_gcm_msg);
        // The press is reported as an event whose label begins with the message text.
        waitFor(() -> server.events().stream().anyMatch(e -> category.equals(e.get("category"))
                && e.get("label").startsWith("Sale today")));
    }

    @Test
    public void offlineShopShowsTheServersMessage() throws InterruptedException {
        // Edits the server's shared JSON in place, so the status must be restored even if an
        // assertion fails.
        JsonObject notification = server.data().getAsJsonObject("notification");
        notification.addProperty("Status", "maintenance");
        try {
            open(launcher());
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(notification.get("OfflineMessage").getAsString(), shadowOf(dialog).getMessage().toString());
            // While the shop is in maintenance, nothing is started.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            notification.addProperty("Status", "online");
        }
    }

    @Test
    public void noNetworkShowsOfflineScreenAndRetryRecovers() throws InterruptedException {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Keeps the current network so it can be put back for the retry.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        WelcomePageActivity activity = open(launcher());
        // Without a network, the offline layout is shown and no start is made.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.offline_layout).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // Retry checks connectivity again and, with the network back, carries start-up on to
        // MainActivity.
        activity.findViewById(R.id.offline_retry_button).performClick();
        assertOpens(MainActivity.class, nextStarted());
    }

    @Test
    public void stepsThatEndWithoutSuccessStillReachMain() throws InterruptedException {
        // Pythia answering after every other step.
        server.delay("pythia/config", 3000);
        try {
            assertOpens(MainActivity.class, launch(launcher()));
        } finally {
            // The delay is cleared in finally so later steps and tests get prompt answers.
            server.delay("pythia/config", 0);
        }
        // A shop static setting without a third-party auth setting.
        JsonElement auth = server.data().remove("thirdPartyAuth");
        try {
            assertOpens(MainActivity.class, launch(launcher()));
        } finally {
            server.data().add("thirdPartyAuth", auth);
        }
        // A registered install without a stored guid, then a device without Play services.
        new MemberPreference().put("com.torlanix.app.guid", "");
        assertOpens(MainActivity.class, launch(launcher()));
        // Start-up still reaches MainActivity once Play services are removed.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        assertOpens(MainActivity.class, launch(launcher()));
    }

    @Test
    public void nextStartShowsTheCmsThemeColour() throws InterruptedException {
        launch(launcher());
        // Clearing the cache and running init again loads the colour fetched during the first
        // launch, which the next splash then uses as its background.
        CmsColor.colorCache.clear();
        CmsColor.init(app);
        WelcomePageActivity activity = open(launcher());
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) activity.findViewById(R.id.welcome_root).getBackground()).getColor());
    }

    @Test
    public void keptLoginTokenFetchesTheMemberCodeAndARefusedOneLogsOut() throws InterruptedException {
        launch(launcher());
        // Writes the login token straight into the member session preferences.
        SharedPreferences session = app.getSharedPreferences("com.torlanix.member.session", 0);
        session.edit().putString("login_token", "member-token-1").commit();
        launch(launcher());
        // A kept token that the server accepts leads to a stored member code.
        waitFor(() -> "M0001".equals(new MemberPreference().getMemberCode()));

        session.edit().putString("login_token", "expired-token").commit();
        launch(launcher());
        // A token the server refuses ends the session.
        assertFalse(TorlaNixApplication.getMemberSession().isLoggedIn());
    }
}
