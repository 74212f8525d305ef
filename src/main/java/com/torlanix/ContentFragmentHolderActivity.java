/*
 * Hosts one content fragment on a toolbar screen and chooses what to show from the launching
 * intent. On a fresh start the IntentRouter gets the intent first. If it does not take it, a
 * content-redirect action builds the named fragment class into the content frame. A
 * layout-template action turns the parcelled template data into an action that either runs and
 * closes this screen or replaces the content frame. Menu creation sets up the cart badge and
 * search item, which resume, cart-count events and stop then use, and back presses and finish are
 * offered to the content-frame fragment first.
 */
package com.torlanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.navigation.action.ActionFactory;
import com.navigation.action.model.Action;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.event.ContentHolderBackPressEvent;
import com.torlanix.module.base.ActivityFinishListener;
import com.torlanix.module.base.activity.BaseToolbarActivity;
import com.torlanix.module.base.activity.ContentArgumentsHelper;
import com.torlanix.module.base.events.ShoppingCartCountEvent;
import com.torlanix.module.base.menu.BasicMenuHelper;
import com.torlanix.module.base.menu.CartSearchMenuController;
import com.torlanix.module.base.target.ActivityLaunchTarget;
import com.torlanix.module.base.target.FragmentLaunchTarget;
import com.torlanix.module.base.tint.DrawableTinter;
import com.torlanix.module.base.ui.AppContextProvider;
import com.torlanix.module.base.ui.CmsColor;
import com.torlanix.module.base.util.BackPressHandler;
import com.torlanix.router.TargetFactory;
import com.torlanix.target.FragmentTarget;
import com.torlanix.target.ProductTarget;
import com.torlanix.target.ShoppingCartTarget;

import de.greenrobot.event.EventBus;

/**
 * This activity is one page activity for content display. You need to set an
 * argument to the container activity.
 */
public class ContentFragmentHolderActivity extends BaseToolbarActivity {
    private IntentRouter intentRouter;

    private CartSearchMenuController cartBadge;

    private MenuItem searchMenuItem;

    /**
     * Next target to execute.
     */
    @Nullable
    private Action pendingTarget;

    @Override
    public void onResume() {
        super.onResume();
        if (this.cartBadge != null) {
            this.cartBadge.refreshCartBadge();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call precedes
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.content_holder);

        // init toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title leaves the toolbar showing only the tinted back icon and the menu.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(
                new DrawableTinter().tintDrawable(this.getResources().getDrawable(R.drawable.btn_navi_back)
                        , CmsColor.get().getColor(AppContextProvider.get(), R.color.default_sub_theme_color)
                        , CmsColor.get().getColor(AppContextProvider.get(), R.color.default_sub_theme_color)));
        // The navigation icon goes through onBackPressed so the up arrow gets the same
        // fragment-first back handling as the hardware key.
        toolbar.setNavigationOnClickListener(v -> ContentFragmentHolderActivity.this.onBackPressed());

        this.intentRouter = new IntentRouter(this);

        // the intent is only routed on a fresh start.
        if (savedInstanceState != null) {
            return;
        }

        // if intent is already handled.
        if (this.intentRouter.handleIntent(this.getIntent())) {
            return;
        }

        // try to handle the rest of this activity here.

        String action = this.getIntent().getAction();
        if (action == null) {
            return;
        }

        if (action.equals("com.torlanix.CONTENT_REDIRECT")) {
            String contentFragment = this.getIntent().getStringExtra("com.torlanix.extra.targetName");
            Bundle args = this.getIntent().getBundleExtra("com.torlanix.extra.targetArguments");
            // A missing arguments bundle is replaced by an empty one so fillDefaults always has a
            // bundle to write into.
            if (args == null) {
                args = new Bundle();
            }
            ContentArgumentsHelper.fillDefaults(args);

            // contentFragment is a class name, and Fragment.instantiate creates that class by
            // reflection with args as its arguments.
            Fragment fragment = Fragment.instantiate(this, contentFragment, args);
            FragmentLaunchTarget target = FragmentLaunchTarget.create();
            target.fragment = fragment;
            target.containerId = R.id.content_frame;
            target.setAnimations(R.anim.enter_right
                    , R.anim.leave_left
                    , R.anim.enter_left
                    , R.anim.leave_right).execute(this);
        } else if (action.equals("com.torlanix.LAYOUT_TEMPLATE_TARGET")) {
            // shopId falls back to 0 when the extra is absent.
            int shopId = this.getIntent().getIntExtra("com.torlanix.extra.shopId", 0);
            LayoutTemplateData targetBtnData = this.getIntent().getParcelableExtra("com.torlanix.extra.layoutTemplateData");

            ActionFactory creator = TargetFactory.create(this);
            if (creator == null) {
                this.finish();
                return;
            }

            // Only template data that carries a target type can be turned into an action; any
            // other data closes the screen.
            if (targetBtnData != null && targetBtnData.TargetInfo != null && targetBtnData.TargetInfo.TargetType != null) {
                this.pendingTarget = creator.createAction(targetBtnData, shopId);
            } else {
                this.finish();
            }

            if (this.pendingTarget == null) {
                this.finish();
                return;
            }

            // These action kinds open their destination elsewhere, so the holder runs them and
            // then finishes at once.
            if (this.pendingTarget instanceof FragmentTarget
                    || this.pendingTarget instanceof ProductTarget
                    || this.pendingTarget instanceof ShoppingCartTarget
                    || this.pendingTarget instanceof ActivityLaunchTarget) {
                this.pendingTarget.execute(this);
                this.finish();
            } else if (this.pendingTarget instanceof FragmentLaunchTarget) {
                FragmentLaunchTarget target = (FragmentLaunchTarget) this.pendingTarget;
                target.loadMode = FragmentLaunchTarget.FragmentLoadMode.REPLACE;
                target.load();
                this.pendingTarget.execute(this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an instance that is already running goes only to the router; the
        // action branches in onCreate do not apply to it.
        this.intentRouter.handleIntent(intent);
    }

    @Override
    public void onStart() {
        // Registration lasts from start to stop, so cart-count events reach onEventMainThread only
        // while the screen is visible.
        EventBus.getDefault().register(this, 0);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        // Make sure the search view ends up collapsed.
        if (this.searchMenuItem != null
                && this.searchMenuItem.isActionViewExpanded()) {
            this.searchMenuItem.collapseActionView();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The event is posted before the fragment is asked, so subscribers hear of every back
        // press, even one the fragment consumes.
        EventBus.getDefault().post(new ContentHolderBackPressEvent());

        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment that returns true from handleBackPress consumes the press, and the activity
        // stays open.
        if (fragment instanceof BackPressHandler
                && ((BackPressHandler) fragment).handleBackPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        BasicMenuHelper.inflateBasicMenu(this, menu);
        // cartBadge and searchMenuItem exist only after the menu is created, which is why
        // onResume, the event handler and onStop check them for null.
        this.cartBadge = new CartSearchMenuController(menu);
        this.searchMenuItem = menu.findItem(R.id.action_search);
        return true;
    }

    /**
     * EventBus calls this on the main thread for each ShoppingCartCountEvent posted while the
     * activity is registered.
     */
    public void onEventMainThread(ShoppingCartCountEvent event) {
        if (this.cartBadge != null) {
            this.cartBadge.refreshCartBadge();
        }
    }

    @Override
    public void finish() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The content fragment is told before the activity finishes, on every finish path,
        // including the ones inside onCreate.
        if (fragment instanceof ActivityFinishListener) {
            final ActivityFinishListener listener = (ActivityFinishListener) fragment;
            listener.onFinish();
        }
        super.finish();
    }
}
