package com.torlanix.module.base.core;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torlanix.module.base.R;
import com.torlanix.module.base.menu.MenuHandler;
import com.torlanix.module.base.ui.ToolbarLevel;

/**
 * The base of the app's fragments: styles the host's toolbar by {@link #getLevel()} and keeps the
 * menu handler made by {@link #createMenuHandler(Menu)} for the options menu.
 */
public abstract class BaseActivity extends Fragment {

    private MenuHandler menuHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View toolbar = requireActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            ToolbarLevel.applyLevel(toolbar, getLevel());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHandler = createMenuHandler(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (menuHandler != null) {
            menuHandler.refreshCartBadge();
        }
    }

    public abstract MenuHandler createMenuHandler(Menu menu);

    /**
     * The level the host's toolbar takes while this fragment is shown.
     */
    public ToolbarLevel getLevel() {
        return ToolbarLevel.LevelZero;
    }
}
