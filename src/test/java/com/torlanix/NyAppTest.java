/*
 * Checks the NyApp application against the local BackendServer started by the base class. API
 * calls must carry the expected headers and the stored cookie, and module getters must cache their
 * instances. Calls are awaited through await, which drives the main looper until a value or an
 * error arrives. What was sent is checked through received, which reads the requests the server
 * recorded.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.preference.cookie.CookiePreference;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class NyAppTest extends BackendTestBase {

    /**
     * Subscribes at once with test(), then waits until something arrives. An error fails the test,
     * and only the first value is returned.
     */
    private static <T> T await(Flowable<T> call) throws InterruptedException {
        TestSubscriber<T> subscriber = call.test();
        waitFor(() -> subscriber.valueCount() > 0 || subscriber.errorCount() > 0);
        subscriber.assertNoErrors();
        return subscriber.values().get(0);
    }

    /**
     * Reads recorded requests in arrival order, skipping others such as earlier calls in the same
     * test, until one has the path. The loop stops when takeRequest returns null.
     */
    private static RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request = server.takeRequest(); request != null; request = server.takeRequest()) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
        }
        throw new AssertionError("server never got " + path);
    }

    @Test
    public void callsReachTheBackEndWithTheHeadersAndTheStoredCookie() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NyApp);

        ReturnCode registered = await(TorlaNixApiClient.registerGcmToken("uuid-1", 30231, "reg-1", "ad-1", "com.torlanix"));
        assertEquals("API0001", registered.ReturnCode);
        // Registering stores the returned uAUTH as the cookie used by later calls.
        assertEquals(registered.uAUTH, CookiePreference.getUAuth(RuntimeEnvironment.getApplication()));
        // Puts two of item 1001 in this user's cart, so the count call below answers "2".
        server.cart(registered.uAUTH).put(1001L, 2);

        assertEquals("2", await(TorlaNixApiClient.getShoppingCartCount(30231)));
        RecordedRequest sent = received("/api/shoppingcart/count");
        // The shopId header echoes the argument, and appVer carries the app's version as built for
        // tests.
        assertEquals("30231", sent.getHeader("shopId"));
        assertEquals("1.0.0", sent.getHeader("appVer"));
        // The cookie sent is the uauth stored at registration.
        assertEquals("uauth=" + registered.uAUTH, sent.getHeader("Cookie"));
    }

    @Test
    public void eachModuleGetterGivesOneInstance() {
        NyApp app = (NyApp) RuntimeEnvironment.getApplication();
        List<Supplier<Object>> getters = Arrays.asList(app::getShoppingCartModule, app::getCouponModule,
                app::getHotSaleModule, app::getInfoModule, app::getLoginModule, app::getPromotionModule);
        for (Supplier<Object> getter : getters) {
            Object module = getter.get();
            assertNotNull(module);
            assertSame(module, getter.get());
        }
    }
}
