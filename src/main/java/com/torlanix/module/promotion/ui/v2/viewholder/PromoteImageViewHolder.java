package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.module.promotion.ui.ImageLoader;
import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * An image row (view type 3): shows the image at the item's address.
 */
public final class PromoteImageViewHolder extends PromoteBaseViewHolder {

    public PromoteImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PromotionItem item, int position) {
        ImageLoader.load((ImageView) itemView, item.content);
    }
}
