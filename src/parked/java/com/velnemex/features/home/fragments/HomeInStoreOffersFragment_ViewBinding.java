/*
 * Looks up the offers fragment's tab layout, pager, empty view and state bar by id in the given
 * root view and stores them in its fields, failing at once if a view is missing or of the wrong
 * type. unbind clears those fields again and may run only once.
 */
package com.velnemex.features.home.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velnemex.R;
import com.velnemex.ui.shared.view.EmptyView;
import com.velnemex.features.commons.views.InAppStateBarView;

public class HomeInStoreOffersFragment_ViewBinding implements Unbinder {
    private HomeInStoreOffersFragment target;

    public HomeInStoreOffersFragment_ViewBinding(HomeInStoreOffersFragment target, View source) {
        this.target = target;

        // The field name string is used in the error raised when the view cannot be found or cast.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_in_store_offers_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_in_store_offers_view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.home_in_store_offers_empty_view, "field 'mEmptyView'", EmptyView.class);
        target.mInAppStateBarView = Utils.findRequiredViewAsType(source, R.id.home_node_list_in_app_state_bar, "field 'mInAppStateBarView'", InAppStateBarView.class);
    }

    @Override
    public void unbind() {
        HomeInStoreOffersFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mEmptyView = null;
        target.mInAppStateBarView = null;
    }
}
