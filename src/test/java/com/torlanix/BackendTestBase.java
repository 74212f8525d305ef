package com.torlanix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlanix.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

/** Starts the back-end replacement before the app is created; the app's hosts point at its port. */
public abstract class BackendTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("torlanix.port", String.valueOf(server.start()));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper while the io threads answer, until done (asked once per turn) or 20 s have passed. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        for (long end = System.currentTimeMillis() + 20_000; !met && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
            Thread.sleep(met ? 0 : 20);
        }
        assertTrue(met);
    }
}
