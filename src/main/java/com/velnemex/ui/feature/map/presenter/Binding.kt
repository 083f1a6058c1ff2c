/*
 * Data-binding adapters that set up a MapLegend and a store-list RecyclerView from layout
 * attributes.
 */
package com.velnemex.ui.feature.map.presenter

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.sparrow.actions.MapLegend
import com.velnemex.ui.feature.map.datasource.MapStoresAdapter

@BindingAdapter(value = ["bind:shouldShow", "bind:onCancelClick"], requireAll = true)
fun MapLegend.initMapLegend(shouldShow: Boolean?, onCancelClick: (() -> Unit)?) {
    configure(
        R.string.offer_map_verified_label,
        R.string.offer_map_pending_verification_label,
        R.string.offer_map_caption_verification_label
    )
    // Tapping cancel first runs the bound callback, if there is one, and then hides the legend.
    setOnCancelClickListener {
        onCancelClick?.invoke()
        hideMapLegend()
    }

   // Only true shows the legend. Null or false leaves visibility untouched, so this adapter never
   // hides a legend that is already shown.
   if (shouldShow == true) {
        visibility = View.VISIBLE
        showMapLegend()
    }
}

@BindingAdapter(value = ["bind:storesAdapter"])
fun RecyclerView.initAdapter(storesAdapter: MapStoresAdapter?) {
    // A null adapter skips all setup. Each non-null binding call adds one more divider decoration
    // before it assigns the adapter.
    if (storesAdapter != null) {
        setHasFixedSize(true)
        addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        adapter = storesAdapter
    }
}
