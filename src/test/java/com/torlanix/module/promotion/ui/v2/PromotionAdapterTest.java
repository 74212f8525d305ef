/*
 * Robolectric tests of PromotionAdapter. They check which holder class each item gets, what it
 * binds, how the count-down hides digits, and which listener calls clicks and expiry make. Items
 * are set straight on adapter.items. bound creates and binds a holder without attaching it, and
 * the listener writes each call it cares about into calls as a string, so one list comparison
 * checks both the calls and their order.
 */
package com.torlanix.module.promotion.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.model.*;
import com.torlanix.module.promotion.ui.v2.viewholder.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionAdapterTest {

    /**
     * Records listener calls in order, such as "refresh", "name@position" or "shop name".
     */
    private final List<String> calls = new ArrayList<>();
    private final PromotionAdapter adapter = new PromotionAdapter();
    private RecyclerView parent;

    @Before
    public void setUp() {
        parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Only refresh, item clicks and shop-head clicks are recorded. The loaded callbacks are
        // ignored.
        adapter.listener = new PromotionAdapter.PromotionAdapterListener() {
            public void onRefresh() { calls.add("refresh"); }
            public void onSalePageListLoaded(PromoteSalePageList list) { }
            public void onPromotionLoaded(PromotionV2Data data) { }
            public void onItemClick(SalePageItem salePage, int position) { calls.add(salePage.content + "@" + position); }
            public void onShopHeadClick(ShopHeadItem shopHead) { calls.add("shop " + shopHead.content); }
        };
    }

    private RecyclerView.ViewHolder bound(int position) {
        // The public createViewHolder and bindViewHolder route to the adapter's own create and
        // bind methods. The parent only needs a layout manager.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Any visibility other than VISIBLE, GONE or INVISIBLE alike, is prefixed with "hidden ",
        // so one string checks both the text and whether it shows.
        return (view.getVisibility() == View.VISIBLE ? "" : "hidden ") + view.getText();
    }

    private View countDown(long millisLeft) {
        // The end time is relative to now. Time passing before the bind shortens it slightly,
        // which is why the callers add 500 ms of slack.
        adapter.items = Arrays.asList(new CountDownItem(System.currentTimeMillis() + millisLeft));
        return bound(0).itemView;
    }

    @Test
    public void eachItemTypeGetsItsHolderAndIsBound() {
        // Nine items, where index i must get holder class types[i]. The two ShopHeadItems get
        // different holders: index 6 gets the sale-page head and index 7 the shop head.
        adapter.items = Arrays.asList(new PromotionItem(0, "Promotion"), new PromotionItem(1, "Buy 3, get 10% off"),
                new SalePageItem("Tea cup", 100, ""), new PromotionItem(3, ""),
                new CountDownItem(0), new PromotionItem(5, "Sale pages"),
                new ShopHeadItem(6, "Shop A"), new ShopHeadItem(7, "Shop B"), new PromotionItem(8, "VIP"));
        Class<?>[] types = {PromoteToolbarViewHolder.class, PromoteDetailViewHolder.class, PromoteSalePageViewHolder.class,
                PromoteImageViewHolder.class, PromoteCountDownViewHolder.class, PromoteTitleViewHolder.class,
                PromoteSalePageHeadViewHolder.class, PromoteShopHeadViewHolder.class, PromoteMemberLevelViewHolder.class};
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            holders.add(bound(i));
            assertSame(types[i], holders.get(i).getClass());
        }
        // At these indexes the holder's itemView is itself a TextView showing the item's content.
        // The sale page is checked separately, and the image and count-down are not checked here.
        for (int i : new int[]{0, 1, 5, 6, 7, 8}) {
            assertEquals(adapter.items.get(i).content, ((TextView) holders.get(i).itemView).getText().toString());
        }
        // The sale page's name is shown in the second child of its row.
        assertEquals("Tea cup", ((TextView) ((ViewGroup) holders.get(2).itemView).getChildAt(1)).getText().toString());

        // Clicking index 6 reports "Shop A" through onShopHeadClick. The list holding only this
        // entry shows that binding alone made no recorded calls.
        holders.get(6).itemView.performClick();
        assertEquals(Arrays.asList("shop Shop A"), calls);
    }

    @Test
    public void countDownShowsTheDigitsItsStyleNeeds() {
        // (2·3600 + 5·60 + 9)·1000 + 500 = 7,509,500 ms, or 2 h 5 m 9.5 s. Each leading digit is 0
        // and hidden, and the units 2, 5 and 9 show.
        View row = countDown((2 * 3600 + 5 * 60 + 9) * 1000L + 500);
        assertEquals("hidden 0 2", text(row, R.id.promote_count_down_hour_digit_0) + " " + text(row, R.id.promote_count_down_hour_digit_1));
        assertEquals("hidden 0 5", text(row, R.id.promote_count_down_min_digit_0) + " " + text(row, R.id.promote_count_down_min_digit_1));
        assertEquals("hidden 0 9", text(row, R.id.promote_count_down_sec_digit_0) + " " + text(row, R.id.promote_count_down_sec_digit_1));

        // 45,500 ms is 45.5 s. The hour and minute parts are hidden along with their labels, and
        // both second digits, 4 and 5, show.
        row = countDown(45_500);
        for (int id : new int[]{R.id.promote_count_down_hour_digit_1, R.id.promote_count_down_hour_name,
                R.id.promote_count_down_min_digit_1, R.id.promote_count_down_min_name}) {
            assertTrue(text(row, id).startsWith("hidden"));
        }
        assertEquals("4 5", text(row, R.id.promote_count_down_sec_digit_0) + " " + text(row, R.id.promote_count_down_sec_digit_1));
    }

    @Test
    public void countDownAsksForRefreshWhenItEnds() throws InterruptedException {
        // The RecyclerView is attached to a real activity window so the count-down holder is laid
        // out and its ticking runs on the main looper.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.items = Arrays.asList(new CountDownItem(System.currentTimeMillis() + 1_500));
        parent.setAdapter(adapter);
        activity.setContentView(parent);
        // 100 ms into a 1,500 ms count-down, nothing has ended yet, so no refresh may be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(calls.isEmpty());
        // Sleeps 1,600 ms of real time, past the 1,500 ms end, and then idles the looper a second
        // so the next tick sees the end and asks for exactly one refresh.
        Thread.sleep(1_600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("refresh"), calls);
    }

    @Test
    public void tappingASalePageCallsOnItemClickWithItsPosition() {
        // The header takes position 0, so the reported position 1 counts the header.
        adapter.items = Arrays.asList(new PromotionItem(5, "Sale pages"), new SalePageItem("Tea pot", 450, ""));
        bound(1).itemView.performClick();
        assertEquals(Arrays.asList("Tea pot@1"), calls);
    }
}
