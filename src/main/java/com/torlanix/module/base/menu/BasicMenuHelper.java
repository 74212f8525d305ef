package com.torlanix.module.base.menu;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public final class BasicMenuHelper {

    /**
     * Always returns null, like inflateBasicMenu.
     */
    public static MenuItem inflateMenu(Activity activity, Menu menu) {
        return inflateBasicMenu(activity, menu);
    }

    /**
     * Inflates the basic menu into {@code menu}.
     *
     * @param activity The activity of basic menu.
     * @return always {@code null}
     */
    public static MenuItem inflateBasicMenu(Activity activity, Menu menu) {
        activity.getMenuInflater().inflate(app.base.module.res.R.menu.basic_menu, menu);
        return null;
    }
}
