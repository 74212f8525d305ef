/*
 * Restyles the base cart view: the count bubble is shifted by two dimension resources, and the
 * cart icon gets a filled circle background blended between a darkened navigation color and the
 * main theme color. The blend position mIconBgAlpha is read only during onCreateActionView, so
 * setShoppingCartIconBgAlpha affects only views created after it is called. The base class still
 * owns the count logic, and its first refresh has already run inside super.
 */
package com.torlanix.module.base.menu.shoppingcart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;

import com.torlanix.module.base.theme.ThemeDecoratorManager;
import com.torlanix.module.base.util.ColorUtils;
import com.torlanix.module.base.ui.AppContextProvider;
import com.torlanix.module.base.ui.CmsColor;
import com.torlanix.module.base.ui.DimensionUtils;

public class ProductPlusPlusShoppingCartActionProvider extends ShoppingCartActionProvider {

    private float mIconBgAlpha;

    public ProductPlusPlusShoppingCartActionProvider(Context context) {
        super(context);
        mIconBgAlpha = 0;
    }

    @Override
    public View onCreateActionView() {
        View view = super.onCreateActionView();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left and top margins come from dimension resources, so they are pixel sizes already
        // scaled for the screen; right and bottom stay 0.
        layoutParams.setMargins(DimensionUtils.getDimensionPixelSize(app.base.module.res.R.dimen.product_page_shoppingcart_badge_margin_left),
                DimensionUtils.getDimensionPixelSize(app.base.module.res.R.dimen.product_page_shoppingcart_badge_margin_top), 0, 0);
        mBubbleText.setLayoutParams(layoutParams);

        mShoppingCartIcon.setBackgroundResource(app.base.module.res.R.drawable.bg_product_plus_plus_btn_circle);
        @ColorInt int startColor = CmsColor.getInstance().resolveDarkenColor(
                getContext().getResources().getColor(app.base.module.res.R.color.bg_item_navi),
                app.base.module.res.R.color.default_main_theme_color_darken);
        // The circle fill is mutated before it is recolored, so other views using the same circle
        // drawable keep their color.
        @ColorInt int endColor = CmsColor.getInstance().resolveMainColor(AppContextProvider.getMainTheme(),
                app.base.module.res.R.color.default_main_theme_color);
        ((GradientDrawable) mShoppingCartIcon.getBackground().mutate()).setColor(
                ColorUtils.interpolateColor(mIconBgAlpha, startColor, endColor));
        // The same color is passed for normal and pressed, so the icon tint does not change when
        // pressed.
        ThemeDecoratorManager.getInstance().tintImageView(mShoppingCartIcon,
                CmsColor.getInstance().resolveSubColor(AppContextProvider.getSubTheme(),
                        app.base.module.res.R.color.default_sub_theme_color), CmsColor.getInstance()
                        .resolveSubColor(AppContextProvider.getSubTheme(), app.base.module.res.R.color.default_sub_theme_color));

        return view;
    }

    public ImageButton getShoppingCartIcon() {
        return mShoppingCartIcon;
    }

    public void setShoppingCartIconBgAlpha(float alpha) {
        mIconBgAlpha = alpha;
    }

}
