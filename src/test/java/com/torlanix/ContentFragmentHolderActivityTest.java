/*
 * Checks how ContentFragmentHolderActivity picks the fragment it places in R.id.content_frame from
 * its intent action and extras. It also checks how a back press and a finish are passed on to that
 * fragment. Each test builds the activity through Robolectric with an intent from holder and reads
 * the placed fragment back through shown. The nested fragment and watcher classes are public and
 * static so they can be created by name and can receive EventBus events.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.event.ContentHolderBackPressEvent;
import com.torlanix.module.base.ActivityFinishListener;
import com.torlanix.module.base.util.BackPressHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ContentFragmentHolderActivityTest {

    public static class PageFragment extends Fragment {
    }

    /**
     * Claims every back press as handled and records whether the activity told it about finishing.
     */
    public static class BackFragment extends Fragment implements BackPressHandler, ActivityFinishListener {
        boolean finished;

        @Override
        public boolean handleBackPress() {
            return true;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    /**
     * EventBus finds onEvent by its name and parameter type; events counts how many back-press
     * events were posted while the watcher was registered.
     */
    public static class BackPressWatcher {
        int events;

        public void onEvent(ContentHolderBackPressEvent event) {
            events++;
        }
    }

    private static Intent holder(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), ContentFragmentHolderActivity.class)
                .setAction(action);
    }

    /**
     * Returns null when nothing has been placed in the content frame yet.
     */
    private static Fragment shown(ContentFragmentHolderActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void contentRedirectShowsTheNamedFragment() {
        // The target is named by its class, so the fragment class must be public and have a
        // no-argument constructor.
        Intent intent = holder("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", PageFragment.class.getName());
        Fragment fragment = shown(Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get());
        assertTrue(fragment instanceof PageFragment);
        // The shop id key is present even though this intent never set it.
        assertTrue(fragment.getArguments().containsKey("com.torlanix.extra.shopId"));
    }

    @Test
    public void layoutTemplateTargetShowsItsFragmentHere() {
        LayoutTemplateData data = new LayoutTemplateData();
        data.TargetInfo = new LayoutTemplateData.TargetInfo();
        data.TargetInfo.TargetType = "fragment";
        data.TargetInfo.TargetProperty = PageFragment.class.getName();
        Intent intent = holder("com.torlanix.LAYOUT_TEMPLATE_TARGET")
                .putExtra("com.torlanix.extra.shopId", 5)
                .putExtra("com.torlanix.extra.layoutTemplateData", data);
        ContentFragmentHolderActivity activity = Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
        // The activity stays open, because the fragment target is shown here rather than the
        // activity finishing and handing off.
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity) instanceof PageFragment);
        // The shop id given as an extra reaches the fragment's arguments unchanged.
        assertEquals(5, shown(activity).getArguments().getInt("com.torlanix.extra.shopId"));
    }

    @Test
    public void backGoesToTheFragmentFirstAndFinishIsTold() {
        Intent intent = holder("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", BackFragment.class.getName());
        ContentFragmentHolderActivity activity = Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
        BackFragment fragment = (BackFragment) shown(activity);
        BackPressWatcher watcher = new BackPressWatcher();
        // Registration covers only the back press, so events posted outside that window are not
        // counted.
        EventBus.getDefault().register(watcher);
        activity.onBackPressed();
        EventBus.getDefault().unregister(watcher);
        assertEquals(1, watcher.events);
        // The handler returned true, so the press is consumed and the activity does not finish,
        // while the event is still posted once.
        assertFalse(activity.isFinishing());

        activity.finish();
        // finish alone, with no back press, is enough to reach onFinish.
        assertTrue(fragment.finished);
    }
}
