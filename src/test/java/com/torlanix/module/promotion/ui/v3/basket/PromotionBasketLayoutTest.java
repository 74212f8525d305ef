/*
 * Robolectric tests of PromotionBasketLayout against the BackendTestBase server. They cover the
 * recalculated promotion texts, per-item limits, moving the basket into the cart, and an ended
 * promotion. The listener and the limit callback write what they hear into heard. add waits until
 * the expected text appears in heard, in the recommend title or in the total, so each step waits
 * for the recalculation it caused.
 */
package com.torlanix.module.promotion.ui.v3.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.torlanix.BackendTestBase;
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage;
import com.torlanix.module.base.cart.ShoppingCartCountRepository;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v3.wrapper.PromotionBasketWrapper;
import com.torlanix.preference.cookie.CookiePreference;
import com.torlanix.util.price.PriceFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionBasketLayoutTest extends BackendTestBase {

    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private PromotionBasketLayout basket;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        basket = new PromotionBasketLayout(activity);
        activity.setContentView(basket);
        // Every test starts with this manager. The ended-promotion test replaces it before adding
        // anything.
        basket.setMItemManager(new BasketItemManager(1));
        basket.setOnBasketItemClickListener(new PromotionBasketLayout.BasketItemListener() {
            public void onSalePageRemoved(long salePageId) { heard.add("removed " + salePageId); }
            public void onBasketCleared() { }
            public void onStartShopping() { heard.add("shopping"); }
            public void onTrackEvent(String type) { }
            public void onItemAdded(long salePageId, long skuId, int qty, String skuProperty) { }
            public void onError(String message) { heard.add(message); }
        });
    }

    private String shown(int id) {
        TextView view = basket.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "hidden";
    }

    private void add(int salePageId, int skuId, int qty, double price, String shown) throws InterruptedException {
        // Each add uses the sku property "Red". When the requested quantity exceeds the limit, the
        // limit callback records "limit N".
        basket.addToBasket(new PromotionBasketWrapper(new PromotionBasketWrapper.SalePage(salePageId, "")), 30231,
                skuId, qty, "Red", price, limit -> heard.add("limit " + limit));
        // The recalculation is asynchronous. Matching the expected text in any of three places
        // lets one helper wait for an error, a hint or a total.
        waitFor(() -> heard.contains(shown) || shown(R.id.basket_promotion_recommend_title).equals(shown)
                || shown(R.id.basket_promotion_total).equals(shown));
    }

    @Test
    public void crossingTheThresholdShowsTheRedSuffixAndTheOriginalTotal() throws InterruptedException {
        // With a threshold of three items, one item leaves 2 to add and a second sku of the same
        // sale page leaves 1.
        add(101, 1001, 1, 100.0, "Add 2 more to get 10% off");
        add(101, 1002, 1, 120.0, "Add 1 more to get 10% off");
        // Below the threshold the original price stays hidden and the condition title is plain
        // text without spans.
        assertEquals("hidden", shown(R.id.basket_calculate_original_price));
        assertTrue(!(((TextView) basket.findViewById(R.id.basket_promotion_condition_title)).getText() instanceof Spanned));

        // The third item makes 100 + 120 + 450 = 670, and 10% off gives 603. From now on the
        // original 670 is shown too.
        add(102, 2001, 1, 450.0, "Total $603");
        Spanned title = (Spanned) ((TextView) basket.findViewById(R.id.basket_promotion_condition_title)).getText();
        // The single red span must cover exactly the " (10% off)" suffix, including its leading
        // space.
        ForegroundColorSpan red = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("Buy 3, get 10% off (10% off)", title.toString());
        assertEquals(" (10% off)", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString());
        assertEquals(activity.getResources().getColor(R.color.cms_color_regularRed), red.getForegroundColor());
        assertEquals("hidden", shown(R.id.basket_promotion_recommend_title));
        assertEquals(PriceFormatter.format(670.0).build(), shown(R.id.basket_calculate_original_price));
    }

    @Test
    public void addingOverTheLimitAddsUpToItAndReportsIt() throws InterruptedException {
        // Asking for 3 of sku 1002 when its limit is 2 adds only 2. That leaves 1 more to reach
        // the threshold and reports "limit 2" once.
        add(101, 1002, 3, 120.0, "Add 1 more to get 10% off");
        List<PromotionEngineCalculateSalePage> items = basket.getBasketItemList();
        assertEquals(1, items.size());
        assertEquals(2, items.get(0).qty);
        assertEquals("[limit 2]", heard.toString());
    }

    @Test
    public void goButtonMovesTheBasketIntoTheCartAndOpensIt() throws InterruptedException {
        // This client string keys the server cart that is checked at the end.
        CookiePreference.setUAuth(activity, "basket-client");
        ShoppingCartCountRepository.CartCountPrefs count = new ShoppingCartCountRepository.CartCountPrefs(activity);
        // Starting the count at 0 means the wait below can only pass once the moved quantity of 2
        // has been saved.
        count.saveCount(0);
        add(101, 1001, 2, 100.0, "Add 1 more to get 10% off");

        basket.getMGoToShoppingCartBtn().performClick();
        // Waits for both the started cart page and the saved count, since the two happen
        // asynchronously.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null && count.loadCount() == 2);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertTrue(cart.getDataString().endsWith("/shoppingcart"));
        assertTrue(basket.getBasketItemList().isEmpty());
        assertEquals(View.VISIBLE, basket.findViewById(R.id.empty_text).getVisibility());
        // The start-shopping callback comes before the removal of sale page 101.
        assertEquals("[shopping, removed 101]", heard.toString());
        assertEquals(Integer.valueOf(2), server.cart("basket-client").get(1001L));
    }

    @Test
    public void anEndedPromotionGoesToOnError() throws InterruptedException {
        // Swapping the manager before any add makes the server answer that the promotion ended,
        // and that message reaches onError.
        basket.setMItemManager(new BasketItemManager(2));
        add(101, 1001, 1, 100.0, "This promotion has ended");
        assertEquals("[This promotion has ended]", heard.toString());
    }
}
