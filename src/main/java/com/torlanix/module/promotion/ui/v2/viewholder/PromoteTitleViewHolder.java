package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * A title row (view type 5): shows the item's text.
 */
public final class PromoteTitleViewHolder extends PromoteBaseViewHolder {

    public PromoteTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PromotionItem item, int position) {
        ((TextView) itemView).setText(item.content);
    }
}
