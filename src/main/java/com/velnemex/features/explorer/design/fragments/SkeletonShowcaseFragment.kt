/*
 * Shows each skeleton placeholder layout under a title, as a vertical list built in code.
 * onViewCreated builds five header and skeleton pairs. The adapter looks up each pair's CellType
 * in the binders map, using MenuTitleBinder for the titles and a separate SkeletonBinder for each
 * skeleton layout.
 */
package com.velnemex.features.explorer.design.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.velnemex.R
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.binders.MenuTitleBinder
import com.velnemex.features.commons.binders.SkeletonBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISkeletonView
import com.velnemex.ui.shared.model.SectionData
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView


class SkeletonShowcaseFragment : BaseFragment() {
    /**
     * Looked up again on each read through requireView, so this only works while the fragment's
     * view exists.
     */
    private val headline_textview: TextView get() = requireView().findViewById(R.id.headLineIncludedView)
    private val recycler_view: RecyclerView get() = requireView().findViewById(R.id.recyclerView)

    /**
     * The five SkeletonBinder instances differ only in the layout resource they are given. Each
     * CellType used in the data list has an entry here, and HEADER rows go to MenuTitleBinder.
     */
    val binders: Map<CellType, AbstractCellItemsBinder<out androidx.recyclerview.widget.RecyclerView.ViewHolder, out Any>> = mapOf(
            CellType.HEADER to MenuTitleBinder(),
            CellType.SKELETON_INSTORE_DASHBOARD to SkeletonBinder(R.layout.skeleton_instore_dashboard),
            CellType.SKELETON_INSTORE_DEMAND to  SkeletonBinder(R.layout.skeleton_instore_demand),
            CellType.SKELETON_INSTORE_DEMAND_DETAIL to SkeletonBinder(R.layout.skeleton_instore_demand_detail),
            CellType.SKELETON_ONLINE_ACTIVITY to SkeletonBinder(R.layout.skeleton_online_activity),
            CellType.SKELETON_ONLINE_POT to SkeletonBinder(R.layout.skeleton_online_pot)
    )

    override fun getLayout(): Int = R.layout.fragment_recycler_view


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headline_textview.text = "Skeleton showcase"



        // Ten rows in display order: each SectionData header, titled through apply, is followed by
        // the skeleton it names. Skeleton rows pass ISkeletonView.Data objects rather than real
        // content.
        val data = listOf(
                CellType.HEADER to SectionData().apply { title = "Instore Dashboard" },
                CellType.SKELETON_INSTORE_DASHBOARD to ISkeletonView.Data.InStoreDashBoard,
                CellType.HEADER to SectionData().apply { title="Instore demande" },
                CellType.SKELETON_INSTORE_DEMAND to ISkeletonView.Data.InStoreDemand,
                CellType.HEADER to SectionData().apply { title="Instore demand detail" },
                CellType.SKELETON_INSTORE_DEMAND_DETAIL to ISkeletonView.Data.InStoreDemandDetail,
                CellType.HEADER to SectionData().apply { title="Online activity" },
                CellType.SKELETON_ONLINE_ACTIVITY to ISkeletonView.Data.OnlineActivity,
                CellType.HEADER to SectionData().apply { title="Online pot" },
                CellType.SKELETON_ONLINE_POT to ISkeletonView.Data.OnlineDashboard
        )

        val adapter = MultiTypeRecyclerViewAdapter(binders, data.toAndroidPairList(), null)
        // LinearLayoutManager built from the activity alone uses the default vertical,
        // non-reversed layout, and no item decoration is added to this list.
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
    }

    companion object {
        /**
         * No arguments bundle is set, because all showcase content is fixed in onViewCreated.
         */
        fun newInstance(): SkeletonShowcaseFragment {
            return SkeletonShowcaseFragment()
        }
    }
}
