/*
 * Adds an 8 dp gap to the right of every basket row.
 */
package com.torlanix.module.promotion.ui.basket;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.base.ui.DimensionUtils;

/**
 * Spaces the basket's rows apart.
 */
public final class BasketItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast truncates: at density 1.75, 8 dp is 14.0 px; at 1.33 it is 10.64, so 10.
        outRect.right = (int) DimensionUtils.dpToPx(8.0f, view.getResources().getDisplayMetrics());
    }
}
