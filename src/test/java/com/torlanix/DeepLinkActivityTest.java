/*
 * Checks that DeepLinkActivity forwards any opened link to WelcomePageActivity and finishes, with
 * flags telling the splash where the link came from.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    /**
     * Only create runs, which is enough for the forward. The helper also asserts the target, the
     * finish and that the raw link is passed on unchanged.
     */
    private static Intent open(String link) {
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(link, next.getStringExtra("com.torlanix.welcomepageactivity.url"));
        return next;
    }

    @Test
    public void webRefAndLinePayLinksGiveTheSplashExtras() {
        // The app's own scheme is read from resources, so the test follows whatever value the app
        // is built with.
        String ref = RuntimeEnvironment.getApplication().getString(R.string.ref_scheme);
        Intent web = open("http://localhost/a/b/product/42");
        assertTrue(web.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", false));
        assertFalse(web.getBooleanExtra("com.torlanix.welcomepageactivity.from.line", true));

        Intent refLink = open(ref + "://product/42");
        assertTrue(refLink.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", false));
        assertFalse(refLink.getBooleanExtra("com.torlanix.welcomepageactivity.from.line", true));

        // Only the LinePayConfirm host also sets from.line. The plain web and custom-scheme links
        // leave it false, and the check uses a default of true so that a missing extra fails.
        Intent linePay = open(ref + "://LinePayConfirm?url=https%3A%2F%2Flocalhost%2Fpay");
        assertTrue(linePay.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", false));
        assertTrue(linePay.getBooleanExtra("com.torlanix.welcomepageactivity.from.line", false));
    }
}
