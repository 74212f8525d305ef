/*
 * Base RecyclerView adapter for product pages. It keeps its items in a mutable list, reads and
 * counts them by position, and by default wraps a new ProductWebView in a holder for any view
 * type.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.base.views.adapter.BaseViewHolder;
import com.torlanix.product.productplus.viewholders.ProductWebView;
import com.torlanix.product.secondscreen.viewholder.WebViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclasses fill and change this list directly, and getItem and getItemCount read it, so the
     * adapter must be notified after each change.
     */
    public final List<Object> items = new ArrayList<>();

    /**
     * viewType is ignored, and each call builds a fresh web view with a null attribute set.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WebViewHolder(new ProductWebView(parent.getContext(), null));
    }

    /**
     * The base holders take no data from the item; subclasses bind what they show.
     */
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
