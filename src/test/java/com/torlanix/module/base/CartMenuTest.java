/*
 * Robolectric tests of the toolbar's cart and search items in ContentFragmentHolderActivity, run
 * against the server that BackendTestBase provides. setUp builds the activity and keeps its
 * toolbar menu. The tests reach the cart badge through the cart item's action view. They seed or
 * read the saved cart count through their own CartCountPrefs, and because network work and
 * tracking land later, they poll with waitFor instead of asserting at once.
 */
package com.torlanix.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.torlanix.BackendTestBase;
import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.R;
import com.torlanix.module.base.cart.ShoppingCartCountRepository;
import com.torlanix.module.base.menu.CartSearchMenuController;
import com.torlanix.module.base.menu.shoppingcart.ShoppingCartActionProvider;
import com.torlanix.preference.cookie.CookiePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CartMenuTest extends BackendTestBase {

    private ContentFragmentHolderActivity activity;
    private Menu menu;
    private ShoppingCartCountRepository.CartCountPrefs prefs;

    @Before
    public void setUp() {
        // A second handle on the saved cart count. The tests seed it before a refresh and read it
        // back afterwards.
        prefs = new ShoppingCartCountRepository.CartCountPrefs(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ContentFragmentHolderActivity.class).setup().get();
        // Runs the work the activity posted during setup, so the toolbar menu is complete before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private TextView badge() {
        // The badge view's id comes from the base module's resource class, not com.torlanix.R.
        return menu.findItem(R.id.action_cart).getActionView().findViewById(app.base.module.res.R.id.bubble_text);
    }

    @Test
    public void refreshSavesTheServersCountAndItsEventRefreshesTheBadge() throws InterruptedException {
        // The same client string keys the server cart filled below, so the refresh reads that
        // cart.
        CookiePreference.setUAuth(activity, "cart-client");
        // Two cart lines with quantities 2 and 1, so the expected badge is their sum, 3, not the
        // line count of 2.
        server.cart("cart-client").put(1001L, 2);
        server.cart("cart-client").put(2001L, 1);
        assertEquals(View.GONE, badge().getVisibility());

        new ShoppingCartCountRepository(activity).refreshCartCount();
        // The refresh is asynchronous, so waitFor polls until the badge text reaches "3" before
        // the saved count is checked.
        waitFor(() -> "3".contentEquals(badge().getText()));
        assertEquals(3, prefs.loadCount());
        assertEquals(View.VISIBLE, badge().getVisibility());
    }

    @Test
    public void badgeHidesAtZero() {
        // Any non-zero saved count should show the badge once the provider re-reads it.
        prefs.saveCount(4);
        ShoppingCartActionProvider provider =
                (ShoppingCartActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_cart));
        provider.refreshCartCount();
        assertEquals(View.VISIBLE, badge().getVisibility());

        prefs.saveCount(0);
        provider.refreshCartCount();
        assertEquals(View.GONE, badge().getVisibility());
    }

    @Test
    public void tapOnEachActionViewTracksAndOpensItsPage() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Counts the events already on the server, so the poll below looks only at the events
        // caused by the two clicks.
        int tracked = server.events().size();
        menu.findItem(R.id.action_search).getActionView().performClick();
        // getNextStartedActivity pops started intents in order, so the search page must be checked
        // before the cart page.
        assertTrue(app.getNextStartedActivity().getDataString().endsWith("/search"));
        menu.findItem(R.id.action_cart).getActionView().performClick();
        assertTrue(app.getNextStartedActivity().getDataString().endsWith("/shoppingcart"));
        Set<String> actions = new HashSet<>();
        // Events reach the server asynchronously. Collecting them in a set lets repeated polls add
        // the same event without harm.
        waitFor(() -> {
            server.events().stream().skip(tracked).forEach(e -> actions.add(e.get("category") + "/" + e.get("action")));
            return actions.containsAll(Arrays.asList("Navibar/Search", "Navibar/ShoppingCart"));
        });
    }

    @Test
    public void hideCartAndSearchItemsHidesOnlyTheFlaggedItem() {
        // The first flag is for cart and the second for search, so only the cart item should
        // disappear.
        new CartSearchMenuController(menu).hideCartAndSearchItems(true, false);
        assertFalse(menu.findItem(R.id.action_cart).isVisible());
        assertTrue(menu.findItem(R.id.action_search).isVisible());
    }
}
