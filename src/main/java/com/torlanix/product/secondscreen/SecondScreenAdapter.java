/*
 * A product list adapter that preloads a shared HTML string into each WebViewHolder as it is
 * created, and reports every bound item and position to an ExposureTracker. Framework calls are
 * routed through the base adapter's create and bind hooks, so both extra behaviours happen on
 * every create and bind.
 */
package com.torlanix.product.secondscreen;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.base.views.adapter.BaseViewHolder;
import com.torlanix.product.BaseProductAdapter;
import com.torlanix.product.secondscreen.viewholder.WebViewHolder;
import com.torlanix.tracking.ExposureTracker;

public final class SecondScreenAdapter extends BaseProductAdapter {
    /**
     * Must be assigned before the first bind, because every bind calls it.
     */
    ExposureTracker tracker;

    // HTML content loaded into web view holders when they are created
    @Nullable
    String html;

    @Override
    public final BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.createItemViewHolder(parent, viewType);

        if (holder instanceof WebViewHolder) {
            WebViewHolder webViewHolder = (WebViewHolder) holder;
            if (html != null) {
                // HTML is loaded only at creation, so a recycled holder keeps its first page;
                // holders created while html is still null stay empty.
                webViewHolder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders from
        // createItemViewHolder.
        this.bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public final void bindItemViewHolder(BaseViewHolder holder, int position) {
        super.bindItemViewHolder(holder, position);
        // Runs after the base bind, once for every bind, including rebinding the same position.
        tracker.track(getItem(position), position);
    }
}
