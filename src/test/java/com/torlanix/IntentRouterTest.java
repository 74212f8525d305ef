/*
 * Checks where MainActivity sends each kind of incoming intent: a web product link, a push
 * message, a LINE Pay return and a dynamic link. Each case goes through routed, which reads the
 * ACTION_VIEW intent MainActivity starts and compares its data with the expected address.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.torlanix.data.model.NotifyMessage;
import com.torlanix.module.config.NyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentRouterTest {

    /** Opens MainActivity with the intent and answers the url of the page it then opens. */
    private static String routed(Intent intent) {
        // Only create runs, so the routing must start its activity at that point for
        // getNextStartedActivity to see it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    private static String web(String path) {
        // Expected pages are built on the configured web host, not on the host of the incoming
        // link.
        return "https://" + NyConfig.getWebServerHostName() + path;
    }

    @Test
    public void productLinkOpensTheProductPage() {
        // The shop segment of the incoming path is dropped, so /shop/1/product/42 becomes
        // /product/42.
        assertEquals(web("/product/42"),
                routed(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/shop/1/product/42"))));
    }

    @Test
    public void notificationMessageOpensItsTarget() {
        NotifyMessage message = new NotifyMessage();
        message.TargetType = "shoppingcart";
        // The message's TargetType becomes a path on the web host.
        assertEquals(web("/shoppingcart"), routed(new Intent().putExtra("com.torlanix.gcm.notify.message", message)));
    }

    @Test
    public void linePayReturnOpensItsUrl() {
        String ref = RuntimeEnvironment.getApplication().getString(R.string.ref_scheme);
        // The url query parameter is decoded and opened as given, not rebuilt on the web host.
        assertEquals("https://localhost/pay/done", routed(new Intent(Intent.ACTION_VIEW,
                Uri.parse(ref + "://LinePayCancel?url=https%3A%2F%2Flocalhost%2Fpay%2Fdone"))));
    }

    @Test
    public void unknownDynamicLinkOpensAsLink() {
        // With the from.fdl flag set, an unrecognised path is opened as the link itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/campaign"))
                .putExtra("com.torlanix.welcomepageactivity.from.fdl", true);
        assertEquals("https://localhost/campaign", routed(intent));
    }
}
