/*
 * Shows the promotion detail row's text through PromoteTextViewHolder's binding, which sets the
 * item's content on the row's TextView.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromotionAdapter;

/**
 * The promotion's detail row (view type 1).
 */
public final class PromoteDetailViewHolder extends PromoteTextViewHolder {

    public PromoteDetailViewHolder(View itemView, PromotionAdapter.PromotionAdapterListener listener) {
        super(itemView);
    }
}
