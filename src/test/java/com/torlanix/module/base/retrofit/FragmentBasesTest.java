/*
 * Robolectric tests of two base fragments shown by ContentFragmentHolderActivity. show builds the
 * activity from a redirect intent that carries the fragment's class name, and shown fetches
 * whatever fragment sits in content_frame. The tab test checks the tab strip and that the selected
 * page survives a recreate. The login test swaps hooks on the LoginNavigator and LoginSession
 * singletons, then clears them so they do not leak into other tests.
 */
package com.torlanix.module.base.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.R;
import com.torlanix.module.login.manager.LoginNavigator;
import com.torlanix.module.login.manager.LoginSession;
import com.torlanix.module.login.ui.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FragmentBasesTest {

    /**
     * Public and static so the activity can create it from its class name. It adds its pages after
     * super.onCreate.
     */
    public static class TwoPages extends TabPagerFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPage("One", Fragment.class, null);
            addPage("Two", Fragment.class, null);
        }
    }

    private static ActivityController<ContentFragmentHolderActivity> show(Class<?> fragment) {
        // The action and the targetName extra tell the holder activity which fragment class to
        // show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentFragmentHolderActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT").putExtra("com.torlanix.extra.targetName", fragment.getName());
        return Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup();
    }

    /**
     * Unchecked cast. The caller's target type picks T, and a mismatch fails with
     * ClassCastException at the caller's assignment.
     */
    private static <T> T shown(ActivityController<ContentFragmentHolderActivity> controller) {
        return (T) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void tabPagerShowsATabPerPageAndRestoresTheSelectedOne() {
        ActivityController<ContentFragmentHolderActivity> controller = show(TwoPages.class);
        TwoPages pages = shown(controller);
        // The tab layout's first child holds one view per tab, so two pages should give two
        // children. Clicking child 1 selects the second page.
        ViewGroup tabs = (ViewGroup) pages.tabLayout.getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();

        // recreate destroys and rebuilds the activity, so the selected index can only survive
        // through saved state.
        controller.recreate();
        TwoPages restored = shown(controller);
        assertEquals(1, restored.viewPager.getCurrentItem());
        assertTrue(((ViewGroup) restored.tabLayout.getChildAt(0)).getChildAt(1).isSelected());
    }

    @Test
    public void loginFragmentForwardsItsStopAndNavigates() {
        ActivityController<ContentFragmentHolderActivity> controller = show(LoginFragment.class);
        // One-element arrays let the lambdas below write results that the test reads.
        Fragment[] navigated = new Fragment[1];
        int[] stops = {0};
        LoginNavigator.getInstance().handler = (fragment, args) -> navigated[0] = fragment;
        LoginSession.getInstance().callback = () -> stops[0]++;
        // The finally block resets both singleton hooks even when an assertion fails.
        try {
            Fragment next = new Fragment();
            ((LoginFragment) shown(controller)).showFragment(next);
            assertSame(next, navigated[0]);
            // Pausing and stopping the activity drives the fragment's stop, which must reach the
            // session callback exactly once.
            controller.pause().stop();
            assertEquals(1, stops[0]);
        } finally {
            LoginNavigator.getInstance().handler = null;
            LoginSession.getInstance().callback = null;
        }
    }
}
