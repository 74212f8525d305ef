/*
 * Drives the app end to end inside Robolectric. The single test builds the first intent. launch
 * resolves each intent to an activity class, builds the activity and hands it to save, which draws
 * the window's decor view into a numbered PNG. The loop in start alternates between idling the
 * main looper and taking started intents, so every activity the app asks for passes through launch
 * in the order it was requested. The screens counter is shared across these calls and grows only
 * when a file is written.
 */
package com.torlanix.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.torlanix.BackendTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric the way a phone's launcher does. It starts the back-end
 * replacement (through BackendTestBase), puts Play services on the device, starts the MAIN/LAUNCHER activity (or
 * DeepLinkActivity with the link given as -Dstart.link), then keeps running the main looper and
 * starting each activity the app asks for until the app settles, printing every start and saving a
 * PNG of each screen under target/screens. Run it with: mvn test -Dtest=AppStart [-Dstart.link=URL]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BackendTestBase {

    /**
     * Upper bound on the whole drive loop, whether or not the app ever goes quiet.
     */
    private static final long TIME_LIMIT_MS = 60_000;
    /**
     * Quiet period: the loop ends once this much time passes with no new activity start.
     */
    private static final long SETTLE_MS = 4_000;
    /**
     * Pre-incremented in save, so the first written screen is numbered 01; screens skipped for
     * zero size take no number.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        // Registering this package makes package-manager queries for Play services succeed on the
        // emulated device.
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);

        String link = System.getProperty("start.link", "");
        Intent first;
        if (link.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            // Takes the first launcher match; if the app's package has no MAIN/LAUNCHER activity,
            // get(0) throws.
            first = main.setComponent(new ComponentName(app.getPackageName(), launchers.get(0).activityInfo.name));
        } else {
            first = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, "com.torlanix.DeepLinkActivity");
        }
        launch(first);

        long end = System.currentTimeMillis() + TIME_LIMIT_MS;
        long quietSince = System.currentTimeMillis();
        // Both limits are checked on each turn. An activity start at 3 s restarts the quiet clock,
        // so the earliest exit is near 7 s, and the loop never runs past the 60 s limit.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < SETTLE_MS) {
            // Idling runs queued main-thread work, which is where the app's own startActivity
            // calls get recorded on the shadow application.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                quietSince = System.currentTimeMillis();
            } else {
                // The short sleep gives background threads time to answer before the next idle.
                Thread.sleep(50);
            }
        }
        System.out.println("settled; screens saved under target/screens");
    }

    private void launch(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit component is used as is. Otherwise the intent is resolved, and its target is
        // kept only when it lies in the app's own package, so intents for other apps are logged
        // and not built.
        ResolveInfo resolved = intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName)
                ? resolved.activityInfo.name : null;
        Bundle extras = intent.getExtras();
        System.out.println("started: " + (name != null ? name : intent.getAction() + " (outside the app)")
                + " data=" + intent.getData() + " extras=" + (extras == null ? "{}" : extras.keySet().stream()
                .map(key -> key + "=" + extras.get(key)).toList()));
        if (name == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup moves the activity through create, start, resume and visible, so its views are
        // laid out before the drawing below.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling again lets work posted during startup run before the screenshot is taken and
        // before the next loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        save(activity);
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never measured has zero size, and a zero-size bitmap cannot be
        // created, so such screens are skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third saved screen, if it comes from MainActivity, becomes
        // 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
