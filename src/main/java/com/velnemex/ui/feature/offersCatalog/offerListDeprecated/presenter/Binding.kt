/*
 * Data binding adapters that let layout XML hand an adapter, row data or tab setup to
 * ClippedRowView and SparrowTabView; each one skips the call when its bound value is null, so the
 * view keeps what it had.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import androidx.databinding.BindingAdapter
import com.velnemex.sparrow.views.SparrowTabView
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource.ClippedAdapter
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowData
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowView

@BindingAdapter("bind:clippedAdapter")
fun ClippedRowView.selectionAdapter(clippedAdapter: ClippedAdapter?) {
    clippedAdapter?.let {
        this.configureAdapter(it)
    }
}

@BindingAdapter("bind:initData")
fun ClippedRowView.init(data: ClippedRowData?) {
    data?.let {
        this.configure(it)
    }
}

/**
 * requireAll defaults to true here, so this runs only when a layout sets both attributes; the
 * listener can still be null and is passed through unchecked.
 */
@BindingAdapter("bind:initTabViewWithHeader", "bind:onTabSelectedListenerAdapter")
fun SparrowTabView.init(initTabs: Tabs?, onTabSelectedListenerAdapter: SparrowTabView.OnTabSelectedListenerAdapter?) {
    initTabs?.let {
        this.configure(initTabs.tabs, initTabs.selectedTabPosition, onTabSelectedListenerAdapter)
    }
}
