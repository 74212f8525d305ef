package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * The toolbar row (view type 0): shows the item's text.
 */
public final class PromoteToolbarViewHolder extends PromoteBaseViewHolder {

    public PromoteToolbarViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PromotionItem item, int position) {
        ((TextView) itemView).setText(item.content);
    }
}
