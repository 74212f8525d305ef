/*
 * Supplies the cart menu item's view: a tinted cart icon plus a numeric bubble showing the count
 * stored by ShoppingCartCountRepository.CartCountPrefs. The count is never fetched here. It is
 * read from the same default SharedPreferences key when the view is created and whenever
 * refreshCartCount is called, for example from CartSearchMenuController.refreshCartBadge. A click
 * on the root, the icon or the bubble records a navibar analytics event and opens the shopping
 * cart.
 */
package com.torlanix.module.base.menu.shoppingcart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;

import androidx.core.view.ActionProvider;

import com.torlanix.module.base.cart.ShoppingCartCountRepository;
import com.torlanix.module.base.navigation.NavigationHelper;
import com.torlanix.module.base.ga.tracker.EventTracker;
import com.torlanix.module.base.provider.environment.AppEnvironment;
import com.torlanix.module.base.theme.ThemeDecoratorManager;
import com.torlanix.module.base.menu.CartCountRefreshable;
import com.torlanix.module.base.ui.AppContextProvider;
import com.torlanix.module.base.ui.BounceTextView;
import com.torlanix.module.base.ui.CmsColor;

public class ShoppingCartActionProvider extends ActionProvider implements View.OnClickListener,
        CartCountRefreshable {

    private final Context mContext;

    protected ImageButton mShoppingCartIcon;

    protected BounceTextView mBubbleText;

    /**
     * This is a separate instance over the default preferences, so it sees whatever the
     * repository's instance last saved.
     */
    private ShoppingCartCountRepository.CartCountPrefs mCountSharePrefs;

    public ShoppingCartActionProvider(Context context) {
        super(context);
        mContext = context;
        mCountSharePrefs = new ShoppingCartCountRepository.CartCountPrefs(context);
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(mContext).inflate(app.base.module.res.R.layout.action_view_cart, null);
        mShoppingCartIcon = view.findViewById(app.base.module.res.R.id.shoppingcart_button);
        ThemeDecoratorManager.getInstance().tintImageView(mShoppingCartIcon,
                CmsColor.getInstance().resolveSubColor(AppContextProvider.getSubTheme(),
                        app.base.module.res.R.color.default_sub_theme_color), CmsColor.getInstance()
                        .resolveSubColor(AppContextProvider.getSubTheme(), app.base.module.res.R.color.default_sub_theme_color));
        mBubbleText = view.findViewById(app.base.module.res.R.id.bubble_text);
        mBubbleText.setTextColor(AppContextProvider.getColor("ToBeConfirmedA",
                AppEnvironment.getInstance().getResources().getColor(app.base.module.res.R.color.font_navi_badge_number)));

        view.setOnClickListener(this);
        mShoppingCartIcon.setOnClickListener(this);
        // All three views get the listener because the icon and the bubble would otherwise consume
        // taps without passing them to the root.
        mBubbleText.setOnClickListener(this);

        // The badge background is a layer list: its border layer is set to white and its inner
        // layer to a configurable color, and the whole drawable then becomes the bubble's
        // background.
        LayerDrawable drawable = (LayerDrawable) getContext().getResources().getDrawable(app.base.module.res.R.drawable.bg_navi_number);
        ((GradientDrawable) drawable.findDrawableByLayerId(app.base.module.res.R.id.bg_navi_number_tint_border)).setColor(
                Color.WHITE);
        ((GradientDrawable) drawable.findDrawableByLayerId(app.base.module.res.R.id.bg_navi_number_tint_layer))
                .setColor(AppContextProvider.getColor("FixedColorFF2750", AppEnvironment.getInstance().
                        getResources().
                        getColor(app.base.module.res.R.color.bg_navi_number)));
        mBubbleText.setBackgroundDrawable(drawable);

        // Shows the stored count without animation, since the view has only just been created.
        refreshCartCountWithOutBounce();
        return view;
    }

    /**
     * Sets the bubble's visibility and text from the stored count alone: a count of 3 shows the
     * text "3", while a count of 0 or below hides the bubble with GONE so it takes no space.
     */
    private void refreshCartCountWithOutBounce() {

        int count = mCountSharePrefs.loadCount();

        if (mBubbleText != null) {
            if (count > 0) {
                mBubbleText.setVisibility(View.VISIBLE);
                mBubbleText.setText(count + "");

            } else {

                mBubbleText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-reads the stored count and updates the bubble as refreshCartCountWithOutBounce does, then
     * plays a bounce. A positive count uses the show timings and any other count uses the hide
     * timings; both use an accelerate-decelerate curve and a target percent of 0, set before
     * startBounce is called.
     */
    @Override
    public void refreshCartCount() {
        int count = mCountSharePrefs.loadCount();

        // mBubbleText is null until onCreateActionView has run, so a refresh before the view
        // exists is ignored.
        if (mBubbleText != null) {
            if (count > 0) {
                mBubbleText.setVisibility(View.VISIBLE);
                mBubbleText.setText(count + "");
                mBubbleText.bounceInTime = BounceTextView.SHOW_IN_TIME;
                mBubbleText.bounceOutTime = BounceTextView.SHOW_OUT_TIME;
                mBubbleText.bounceInterpolator = new AccelerateDecelerateInterpolator();
                mBubbleText.bounceTargetPercent = 0;
                mBubbleText.startBounce();
            } else {
                mBubbleText.setVisibility(View.GONE);
                mBubbleText.bounceInTime = BounceTextView.HIDE_IN_TIME;
                mBubbleText.bounceOutTime = BounceTextView.HIDE_OUT_TIME;
                mBubbleText.bounceInterpolator = new AccelerateDecelerateInterpolator();
                mBubbleText.bounceTargetPercent = 0;
                mBubbleText.startBounce();
            }
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().sendEvent(getContext().getString(app.base.module.res.R.string.ga_category_navibar),
                getContext().getString(app.base.module.res.R.string.ga_navibar_action_shoppingcart));
        // Opens the cart with the provider's context rather than the clicked view's context.
        NavigationHelper.openShoppingCart(getContext());
    }

}
