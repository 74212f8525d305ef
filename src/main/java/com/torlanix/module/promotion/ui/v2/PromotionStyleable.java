/*
 * Contract for views styled by a toolbar level that carry a packed ARGB colour.
 */
package com.torlanix.module.promotion.ui.v2;

import androidx.annotation.ColorInt;

import com.torlanix.module.base.ui.ToolbarLevel;

public interface PromotionStyleable {

    void setStyle(ToolbarLevel toolbarLevel);

    void setColor(@ColorInt int color);

    @ColorInt
    int getColor();
}
