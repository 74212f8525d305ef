/*
 * Robolectric test of SecondScreenAdapter. It swaps the TrackerProvider singleton's tracker for
 * one that records "category/action/label". It sets the adapter's html, exposure tracker and two
 * items, then creates a holder and binds position 1. The holder should load the html when created,
 * and the bind should send one event whose category is the ExposureTracker's name, whose action is
 * the bound item and whose label is its position.
 */
package com.torlanix.product.secondscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.analytics.AppEventTracker;
import com.torlanix.module.base.provider.tracking.TrackerProvider;
import com.torlanix.product.secondscreen.viewholder.WebViewHolder;
import com.torlanix.tracking.ExposureTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecondScreenAdapterTest {

    @Test
    public void loadsItsHtmlAndTracksTheBoundItem() {
        List<String> sent = new ArrayList<>();
        TrackerProvider.getInstance().tracker = new AppEventTracker() {
            @Override
            public void track(String category, String action, String label) {
                sent.add(category + "/" + action + "/" + label);
            }
        };
        SecondScreenAdapter adapter = new SecondScreenAdapter();
        adapter.html = "<p>Second screen</p>";
        adapter.tracker = new ExposureTracker("SecondScreen");
        adapter.items.add("first");
        adapter.items.add("second");

        // View type 0 gives a WebViewHolder, which loads adapter.html as soon as it is created.
        // The shadow exposes the last data passed to loadDataWithBaseURL.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        assertEquals(adapter.html, shadowOf(((WebViewHolder) holder).webView).getLastLoadDataWithBaseURL().data);
        // Binding "second" at position 1 should send exactly one event, SecondScreen/second/1.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("[SecondScreen/second/1]", sent.toString());
    }
}
