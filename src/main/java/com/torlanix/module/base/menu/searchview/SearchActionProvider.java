/*
 * Supplies the search icon for a menu item: the view is inflated and tinted in the sub theme
 * color. A click on it records a navibar analytics event and then opens search. The icon is kept
 * in a protected field so subclasses can restyle it after calling super.
 */
package com.torlanix.module.base.menu.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.ActionProvider;

import com.torlanix.module.base.navigation.NavigationHelper;
import com.torlanix.module.base.ga.tracker.EventTracker;
import com.torlanix.module.base.theme.ThemeDecoratorManager;
import com.torlanix.module.base.ui.AppContextProvider;
import com.torlanix.module.base.ui.CmsColor;

public class SearchActionProvider extends ActionProvider implements View.OnClickListener {

    protected ImageButton mSearchIcon;

    public SearchActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // The view is inflated without a parent, so the layout_ attributes on the layout's root
        // are not applied.
        View view = LayoutInflater.from(getContext()).inflate(app.base.module.res.R.layout.action_view_search, null);
        mSearchIcon = view.findViewById(app.base.module.res.R.id.action_search);
        ThemeDecoratorManager.getInstance().tintImageView(mSearchIcon,
                CmsColor.getInstance().resolveSubColor(AppContextProvider.getSubTheme(),
                        app.base.module.res.R.color.default_sub_theme_color), CmsColor.getInstance()
                        .resolveSubColor(AppContextProvider.getSubTheme(), app.base.module.res.R.color.default_sub_theme_color));

        view.setOnClickListener(this);
        // The ImageButton handles its own clicks and would not pass them to the root, so it needs
        // the listener too.
        mSearchIcon.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().sendEvent(getContext().getString(app.base.module.res.R.string.ga_category_navibar),
                getContext().getString(app.base.module.res.R.string.ga_navibar_action_search));
        NavigationHelper.openSearch(v.getContext());
    }
}
