/*
 * Shows one text tab per pager page inside a horizontal scroller. setViewPager moves the internal
 * listener onto the new pager and rebuilds the tabs. That listener restyles the tabs when a page
 * is selected and passes every callback on to the optional outside listener.
 */
package com.torlanix.module.base.toolbartab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page title of a {@link ViewPager}'s adapter. A click on a tab shows its
 * page, and the shown page's tab is selected.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    /**
     * Optional outside listener; it is never registered on the pager, and it gets each callback
     * through tabSelector.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final ViewPager.OnPageChangeListener tabSelector = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Tabs are restyled before the outside listener runs, so it already sees the new
            // selection.
            selectTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the scroller's width when the tabs are narrower;
        // each tab keeps its wrap width.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Builds one tab per page title of the pager's current adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaching from the previous pager stops its page changes from restyling this strip.
            viewPager.removeOnPageChangeListener(tabSelector);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(tabSelector);

        // Tabs are rebuilt from scratch, so adapter title or count changes show only after another
        // setViewPager call.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gives zero tabs, and selectTab then has nothing to mark.
        int count = adapter == null ? 0 : adapter.getCount();
        // 16 dp of side padding in pixels, e.g. 32 px at density 2.0; the cast truncates, so 16 ×
        // 1.33 = 21.28 gives 21.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int page = i;
            // Reads the viewPager field at click time, which is the pager from the latest
            // setViewPager, since that call rebuilds the tabs.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Marks the current page now, because onPageSelected fires only on later changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab is fully opaque and the rest 60%; a position outside the range,
            // e.g. 5 with 3 tabs, leaves every tab dimmed.
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
