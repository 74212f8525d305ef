/*
 * Feeds a RecyclerView from a list of promotion items, and each item names its own view type.
 * onCreateViewHolder turns that integer type into an inflated layout and a matching holder, and
 * passes the shared listener to the holders that report user actions. onBindViewHolder then hands
 * the item and its position to the holder's bind. The items list and the listener are
 * package-private fields with no setter here, so code in this package must set them before the
 * list is shown.
 */
package com.torlanix.module.promotion.ui.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteCountDownViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteDetailViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteImageViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteMemberLevelViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteSalePageHeadViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteShopHeadViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteTitleViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteToolbarViewHolder;

import java.util.List;

public final class PromotionAdapter extends RecyclerView.Adapter {
    /**
     * Positions index straight into this list, so its order is the display order, and it must not
     * be null when the RecyclerView asks for the count.
     */
    List<com.torlanix.module.promotion.ui.v2.model.PromotionItem> items;

    /**
     * Read only when a holder is created, so each holder keeps the listener that was set at that
     * moment.
     */
    PromotionAdapterListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((com.torlanix.module.promotion.ui.v2.viewholder.PromoteBaseViewHolder) viewHolder).bind(items.get(position), position);
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Stays null for any view type outside 0 to 8, and that null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is the toolbar, 1 detail, 2 sale page, 3 image, 4 countdown, 5 title, 6 sale page
        // head, 7 shop head and 8 member level, and these must match what the items return from
        // getViewType.
        if (viewType == 3) {
            final View view = inflater.inflate(R.layout.promote_img_layout, viewGroup, false);
            viewHolder = new PromoteImageViewHolder(view);
        } else if (viewType == 0) {
            final View view = inflater.inflate(R.layout.promote_toolbar_layout, viewGroup, false);
            viewHolder = new PromoteToolbarViewHolder(view);
        } else if (viewType == 8) {
            final View view = inflater
                    .inflate(R.layout.promote_member_level_layout, viewGroup, false);
            viewHolder = new PromoteMemberLevelViewHolder(view);
        } else if (viewType == 1) {
            final View view = inflater.inflate(R.layout.promotedetail_layout, viewGroup, false);
            viewHolder = new PromoteDetailViewHolder(view, this.listener);
        } else if (viewType == 2) {
            // Built in code rather than inflated, so no layout params from viewGroup are applied
            // to it here.
            final com.torlanix.module.promotion.ui.view.PromoteSalePageView promotionView = new com.torlanix.module.promotion.ui.view.PromoteSalePageView(viewGroup.getContext());
            viewHolder = new com.torlanix.module.promotion.ui.v2.viewholder.PromoteSalePageViewHolder(promotionView, this.listener);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.promotedetail_countdown_layout, viewGroup,
                    false);
            viewHolder = new PromoteCountDownViewHolder(view, this.listener);
        } else if (viewType == 5) {
            final View view = inflater.inflate(R.layout.promotedetail_title_layout, viewGroup,
                    false);
            viewHolder = new PromoteTitleViewHolder(view);
        } else if (viewType == 6) {
            final View view = inflater.inflate(R.layout.promotedetail_sale_page_head_layout, viewGroup,
                    false);
            viewHolder = new PromoteSalePageHeadViewHolder(view, this.listener);
        } else if (viewType == 7) {
            final View view = inflater.inflate(R.layout.promotedetail_shop_head_layout, viewGroup,
                    false);
            viewHolder = new PromoteShopHeadViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Given to the detail, sale page, countdown and sale page head holders when they are created.
     */
    public interface PromotionAdapterListener {

        void onRefresh();

        void onSalePageListLoaded(PromoteSalePageList promoteSalePageList);

        void onPromotionLoaded(PromotionV2Data promotionV2Data);

        void onItemClick(com.torlanix.module.promotion.ui.v2.model.SalePageItem salePage, int position);

        void onShopHeadClick(com.torlanix.module.promotion.ui.v2.model.ShopHeadItem shopHead);
    }

}
