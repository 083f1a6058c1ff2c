/*
 * Displays a fixed showcase of empty-list states in a vertical RecyclerView. It fills the generic
 * recycler layout with two EMPTY_LIST rows, each pairing an illustration with a message string,
 * and passes the binders map to the multi-type adapter to render them.
 */
package com.velnemex.features.explorer.design.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.data.model.api.CellType
import com.velnemex.ui.feature.purchases.main.model.Data
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.ui.shared.datasource.DeprecatedMultiTypeRecyclerViewAdapter
import com.velnemex.ui.feature.purchases.main.cell.EmptyBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.itemdecoration.VerticalSpaceItemDecoration
import com.velnemex.sdk.extensions.fromDpToPx
import android.widget.TextView

class EmptyShowcaseFragment : BaseFragment() {
    /**
     * Looked up on every access through requireView, so these properties may only be read while
     * the fragment's view exists.
     */
    private val headline_textview: TextView get() = requireView().findViewById(R.id.headLineIncludedView)
    private val recycler_view: RecyclerView get() = requireView().findViewById(R.id.recyclerView)


    /**
     * Keys match the cell types of the rows given to the adapter; both rows below are EMPTY_LIST
     * and share this one EmptyBinder.
     */
    val binders = mapOf(
        CellType.EMPTY_LIST to EmptyBinder()
    )

    override fun getLayout(): Int {
        return R.layout.fragment_recycler_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headline_textview.text = "Empty"
        val emptyStates = listOf(
            CellType.EMPTY_LIST to Data.Common.EmptyList(
                R.drawable.img_empty_instore_purchases,
                R.string.cashback_history_list_empty_submission_list_label
            ),
            CellType.EMPTY_LIST to Data.Common.EmptyList(
                R.drawable.img_empty_online_purchases,
                R.string.cashback_history_online_empty_label
            )
        )
        recycler_view.adapter = DeprecatedMultiTypeRecyclerViewAdapter(
            binders,
            emptyStates.toAndroidPairList()
        )
        recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Adds spacing of 10 dp, converted to pixels, through the decoration's middle argument;
        // the other two are zero.
        recycler_view.addItemDecoration(VerticalSpaceItemDecoration(0, fromDpToPx(10), 0))
    }

    companion object {
        fun newInstance(): EmptyShowcaseFragment {
            return EmptyShowcaseFragment()
        }
    }
}
