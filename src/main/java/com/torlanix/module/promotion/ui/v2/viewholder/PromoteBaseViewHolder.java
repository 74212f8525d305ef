package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * A row of the promotion list that binds its item at its position.
 */
public abstract class PromoteBaseViewHolder extends RecyclerView.ViewHolder {

    public PromoteBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(PromotionItem item, int position);
}
