package com.torlanix.module.base.ui;

import android.view.View;

/**
 * The toolbar rows: LevelZero is the toolbar itself (main theme colour), LevelOne a row below it
 * (darkened colour).
 */
public enum ToolbarLevel {
    LevelZero,
    LevelOne;

    public static void applyLevel(View view, ToolbarLevel level) {
        CmsColor cmsColor = CmsColor.getInstance();
        view.setBackgroundColor(level == LevelZero ? cmsColor.getMainColor()
                : cmsColor.resolveDarkenColor(cmsColor.getColor(view.getContext(), app.base.module.res.R.color.bg_item_navi),
                        app.base.module.res.R.color.default_main_theme_color_darken));
    }
}
