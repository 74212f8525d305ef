/*
 * Shows a title row's text on its TextView through PromoteTextViewHolder's binding.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

/**
 * A title row (view type 5).
 */
public final class PromoteTitleViewHolder extends PromoteTextViewHolder {

    public PromoteTitleViewHolder(View itemView) {
        super(itemView);
    }
}
