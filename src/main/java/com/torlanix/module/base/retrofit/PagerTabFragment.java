package com.torlanix.module.base.retrofit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.module.base.toolbartab.SlidingTabLayout;
import com.torlanix.module.base.ui.ToolbarLevel;

import java.util.ArrayList;

public abstract class PagerTabFragment extends DisposableActivity implements ViewPager.OnPageChangeListener
{

	private TabActivity.TabPagerAdapter adapter;

	protected ViewPager viewPager;

	protected SlidingTabLayout tabLayout;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The adapter outlives the view. Its pages are cleared in onDestroyView, so they are not
		// added twice when the view is rebuilt.
		adapter = new TabActivity.TabPagerAdapter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// createPageView must assign viewPager and tabLayout, because onActivityCreated uses both
		// without null checks.
		return this.createPageView(inflater, container);
	}

	/**
	 * Create your view hierarchy and connect the {@link #viewPager} and
	 * {@link #tabLayout}.
	 *
	 * @param inflater  The LayoutInflater object that can be used to inflate
	 *                  any views in the fragment,
	 * @param container If non-null, this is the parent view that the fragment's
	 *                  UI should be attached to. The fragment should not add the view itself,
	 *                  but this can be used to generate the LayoutParams of the view.
	 * @return Return the View for the fragment's UI.
	 */
	public abstract View createPageView(LayoutInflater inflater, ViewGroup container);

	public final void selectPage(int index)
	{
		// viewPager is null after onDestroyView, and the call is then ignored.
		if (this.viewPager == null)
		{
			return;
		}
		this.viewPager.setCurrentItem(index);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		this.viewPager.setAdapter(adapter);

		tabLayout.setViewPager(this.viewPager);
		tabLayout.setOnPageChangeListener(this);

		if (savedInstanceState != null &&
		    savedInstanceState.containsKey("savedStateSelectedNavigationItem"))
		{
			// Restores the page saved under the same key in onSaveInstanceState.
			this.viewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedNavigationItem"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Skipped once the view is gone, so no index is saved then.
		if (viewPager != null) {
			outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView()
	{
		// The pages are cleared before viewPager is released, and the adapter is told about the
		// empty list.
		this.adapter.pages.clear();
		this.adapter.notifyDataSetChanged();
		this.viewPager = null;
		super.onDestroyView();
	}

	@Override
	public final ToolbarLevel getLevel()
	{
		return ToolbarLevel.LevelZero;
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public void onPageSelected(int position) { }

	protected final void addPage(String pageTitle, Class<?> clz, Bundle args)
	{
		adapter.addPage(clz, args, pageTitle);
	}

	/**
	 * Setting the pager again rebuilds the tab strip from the adapter's current titles.
	 */
	protected final void refreshTabs() {
		adapter.notifyDataSetChanged();
		tabLayout.setViewPager(viewPager);
	}

	protected final ArrayList<Fragment> getFragments(){
		ArrayList<Fragment> list = new ArrayList<>();
		// Gives zero when the view or its adapter is missing. getItem returns new fragments, not
		// the ones already shown.
		int count = viewPager == null ? 0: viewPager.getAdapter() == null? 0: viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			list.add(adapter.getItem(i));
		}
		return list;
	}
}
