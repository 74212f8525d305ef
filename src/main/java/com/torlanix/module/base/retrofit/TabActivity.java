package com.torlanix.module.base.retrofit;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.module.base.toolbartab.SlidingTabLayout;

import java.util.ArrayList;

public abstract class TabActivity extends DisposableToolbarActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;

	private TabPagerAdapter adapter;

	// The page restored in onRestoreInstanceState, which runs before onPostCreate sets it.
	private int selectedItem = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter is created before onPostCreate attaches it, so pages can be added in a
		// subclass's onCreate.
		adapter = new TabPagerAdapter(this);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The views are looked up only after every onCreate has run, so both ids must be in the
		// layout by then.
		this.tabLayout = findViewById(this.getTabLayoutId());
		this.viewPager = findViewById(this.getViewPagerId());

		this.viewPager.setAdapter(adapter);
		this.viewPager.setCurrentItem(selectedItem);

		tabLayout.setViewPager(this.viewPager);
		tabLayout.setOnPageChangeListener(this);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// The stored index is kept only when the adapter has pages. The key must match the one
		// written in onSaveInstanceState.
		if (savedInstanceState.containsKey("savedStateSelectedNavigationItem") && adapter.getCount() > 0) {
			selectedItem = savedInstanceState.getInt("savedStateSelectedNavigationItem");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The current page is stored under the key that onRestoreInstanceState reads.
		outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}

	protected abstract int getViewPagerId();

	protected abstract int getTabLayoutId();

	public static final class TabPagerAdapter extends FragmentPagerAdapter {
		static final class PageInfo {
			final Class<?> clz;
			final String title;
			final Bundle args;

			PageInfo(Class<?> clz, Bundle args, String title) {
				this.clz = clz;
				this.args = args;
				// A null title becomes an empty string, so getPageTitle never returns null.
				this.title = (title != null) ? title
						: "";
			}
		}

		final ArrayList<PageInfo> pages = new ArrayList<>();
		private final Context context;

		/**
		 * Creates an adapter that uses the child fragment manager of the given fragment.
		 *
		 * @param pageContainer The fragment holding the pages.
		 */
		public TabPagerAdapter(Fragment pageContainer) {
			super(pageContainer.getChildFragmentManager());
			context = pageContainer.getActivity();
		}

		/**
		 * Creates an adapter that uses the support fragment manager of the given activity.
		 */
		public TabPagerAdapter(FragmentActivity activity) {
			super(activity.getSupportFragmentManager());
			context = activity;
		}

		@Override
		public final Fragment getItem(int position) {
			final PageInfo info = this.pages.get(position);
			// Each call builds a new fragment from the class name and stored args.
			return Fragment.instantiate(context, info.clz.getName(), info.args);
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return this.pages.get(position).title;
		}

		@Override
		public final int getCount() {
			return pages.size();
		}

		public final void addPage(Class<?> clz, Bundle args, String title) {
			PageInfo info = new PageInfo(clz, args, title);
			this.pages.add(info);
			// Notifies the pager so the new page is counted right away.
			notifyDataSetChanged();
		}
	}
}
