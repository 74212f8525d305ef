/*
 * Builds PagerTabFragment's page view from the shared tab_pager layout and assigns the viewPager
 * and tabLayout fields that onActivityCreated later wires to the adapter.
 */
package com.torlanix.module.base.retrofit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.module.base.R;
import com.torlanix.module.base.ui.ToolbarLevel;

public abstract class TabPagerFragment extends PagerTabFragment {

    @Override
    public final View createPageView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.tab_pager, container, false);
        this.viewPager = root.findViewById(R.id.pager);
        this.tabLayout = root.findViewById(R.id.slidingtab_tab);
        // The tab strip is styled at LevelOne, while the fragment reports LevelZero.
        ToolbarLevel.applyLevel(tabLayout, ToolbarLevel.LevelOne);
        return root;
    }
}
