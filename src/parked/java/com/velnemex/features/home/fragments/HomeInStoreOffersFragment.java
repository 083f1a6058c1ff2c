/*
 * Shows in-store offers as a row of tabs over a swipeable pager of NodeListFragment pages, or
 * shows an empty or loading panel in their place. The presenter, built in onCreate with an
 * optional tab id from the arguments, hears each lifecycle step and calls back into showContent,
 * showEmptyState, showLoadingState and updateInAppStateBar. Each page change is reported to it
 * with that page's screen event, how it was reached (tab tap or swipe) and the tab name. The state
 * bar animator exists only between onViewCreated and onDestroyView.
 */
package com.velnemex.features.home.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnemex.R;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.models.entities.tracking.AccessMethod;
import com.velnemex.core.models.entities.tracking.Event;
import com.velnemex.core.models.validation.DataRefreshingState;
import com.velnemex.extensions.BundleExtensionKt;
import com.velnemex.features.commons.fragments.BaseFragment;
import com.velnemex.ui.shared.view.EmptyView;
import com.velnemex.ui.shared.view.EmptyViewConfig;
import com.velnemex.features.commons.views.IInAppStateBarAnimator;
import com.velnemex.features.commons.views.InAppStateBarAnimator;
import com.velnemex.features.commons.views.InAppStateBarView;
import com.velnemex.features.home.presenters.HomeInStoreOffersPresenter;
import com.velnemex.features.home.presenters.IHomeInStoreOffersView;
import com.velnemex.helpers.analytics.TrackingHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeInStoreOffersFragment extends BaseFragment implements IHomeInStoreOffersView {

    public final static String TAB_ID = "TAB_ID";

    @BindView(R.id.home_in_store_offers_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.home_in_store_offers_view_pager)
    ViewPager2 mViewPager;

    @BindView(R.id.home_in_store_offers_empty_view)
    EmptyView mEmptyView;

    @BindView(R.id.home_node_list_in_app_state_bar)
    InAppStateBarView mInAppStateBarView;

    private IInAppStateBarAnimator mInAppStateBarAnimator;

    /**
     * Index of the last selected page; null until the first onPageSelected, so that first
     * selection is not reported as a page change.
     */
    private Integer mCurrentItem;

    private ViewPager2.OnPageChangeCallback mOnPageChangeListener;

    private HomeInStoreOffersPresenter mPresenter;

    private List<NodeListFragment> mNodeListFragmentList;
    private List<String> mTabNames;

    /**
     * How the next page change was reached: set to CLICK by a tab tap, reset to SWIPE when a drag
     * starts, and read when a page is selected.
     */
    private AccessMethod mAccessMethod = AccessMethod.SWIPE;

    /**
     * Before any content is shown, falls back to the home screen event; otherwise asks the page at
     * the pager's current index.
     */
    public Event.Screen getCurrentPageScreenEvent() {
        if (mNodeListFragmentList != null) {
            return mNodeListFragmentList.get(mViewPager.getCurrentItem()).getPageScreenEvent();
        } else {
            return Event.Screen.OfferInStore.Home.INSTANCE;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Long tabId = BundleExtensionKt.getLongNullable(getCurrentArguments(), TAB_ID);
        // The id is removed after reading, so it is handed to the presenter once rather than being
        // read again from the same arguments.
        getCurrentArguments().remove(TAB_ID);
        mPresenter = new HomeInStoreOffersPresenter(this,
                tabId,
                ApplicationManager.getInstance().getOffersManager(),
                TrackingHelper.INSTANCE);
    }

    @Override
    protected int getLayout() {
        return R.layout.home_in_store_offers_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view's retry action asks the presenter to force a reload of offers.
        mEmptyView.setConfig(new EmptyViewConfig.Offers(v -> mPresenter.forceRefreshOffersClicked()));
        // Built here because it needs the bound state bar view and pager, which do not exist yet
        // in onCreate.
        mInAppStateBarAnimator = new InAppStateBarAnimator(mInAppStateBarView, mViewPager);
        mPresenter.onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onViewStarted();
    }

    @Override
    public void onStop() {
        mPresenter.onViewStopped();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mPresenter.onViewDestroyed();
        if (mInAppStateBarAnimator != null) {
            mInAppStateBarAnimator.cancel();
            mInAppStateBarAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        // Marks the shared offers manager's data invalid before the base refresh runs.
        ApplicationManager.getInstance().getOffersManager().invalidate();

        super.refresh();
    }

    public void onTabNotFound() {
        mPresenter.onTabNotFound();
    }

    @Override
    public void showContent(Data data, boolean reset, Integer focusedPosition) {
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mEmptyView.hide();

        // Page fragments and tab names are rebuilt only on the first call or when reset is true;
        // otherwise the earlier lists are kept and the tabs in data are not read. Both lists
        // follow data.getTabs() in the same order, so index i in each refers to the same tab.
        if (mNodeListFragmentList == null || reset) {
            mNodeListFragmentList = new ArrayList<>();
            for (TabData tabData : data.getTabs()) {
                mNodeListFragmentList.add(NodeListFragment.newInstanceTab(tabData.getId()));
            }
        }

        if (mTabNames == null || reset) {
            mTabNames = new ArrayList<>();
            for (TabData tabData : data.getTabs()) {
                mTabNames.add(tabData.getName());
            }
        }

        // A fresh adapter and mediator are attached on every call, even when the lists are reused.
        ViewPagerAdapter adapter = new ViewPagerAdapter(HomeInStoreOffersFragment.this, mNodeListFragmentList);
        mViewPager.setAdapter(adapter);

        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> {
                    tab.setText(mTabNames.get(position));
                    // A tap marks the coming selection as CLICK; a later drag switches it back to
                    // SWIPE in onPageScrollStateChanged.
                    tab.view.setOnClickListener(view -> mAccessMethod = AccessMethod.CLICK);
                }
        ).attach();

        // Drops the callback from an earlier call so only one is registered and a selection is not
        // reported twice.
        if (mOnPageChangeListener != null) {
            mViewPager.unregisterOnPageChangeCallback(mOnPageChangeListener);
            mOnPageChangeListener = null;
        }
        mOnPageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: the first selection at 0 only records mCurrentItem = 0; a tap on tab 2
                // then reports page 2's screen event, CLICK and tab 2's name. Selecting the page
                // already current reports nothing.
                if ((mCurrentItem != null) && position != mCurrentItem) {
                    mPresenter.onPageSelected(
                            mNodeListFragmentList.get(position).getPageScreenEvent(),
                            mAccessMethod,
                            mTabNames.get(position)
                    );
                }
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mAccessMethod = AccessMethod.SWIPE;
                }
            }
        };
        mViewPager.registerOnPageChangeCallback(mOnPageChangeListener);

        // With null, the pager keeps the page it selects after the new adapter is set.
        if (focusedPosition != null) {
            mViewPager.setCurrentItem(focusedPosition);
        }
    }

    @Override
    public void showEmptyState() {
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        // Made visible explicitly because showContent hides the empty view.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showMessageState();
    }

    @Override
    public void showLoadingState() {
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showLoadingState();
    }

    public static HomeInStoreOffersFragment newInstance(Long tabId) {
        HomeInStoreOffersFragment fragment = new HomeInStoreOffersFragment();
        // -1 means no particular tab, so no TAB_ID is stored and onCreate gets no id to pass on.
        if (tabId != -1) {
            Bundle args = fragment.getCurrentArguments();
            args.putLong(TAB_ID, tabId);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void updateInAppStateBar(DataRefreshingState dataRefreshingState) {
        // Only usable between onViewCreated and onDestroyView; outside that span the animator is
        // null.
        mInAppStateBarAnimator.update(dataRefreshingState);
    }
}
