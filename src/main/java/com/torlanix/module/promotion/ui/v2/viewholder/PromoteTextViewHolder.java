package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * A row that is one TextView showing its item's text.
 */
abstract class PromoteTextViewHolder extends PromoteBaseViewHolder {

    PromoteTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PromotionItem item, int position) {
        ((TextView) itemView).setText(item.content);
    }
}
