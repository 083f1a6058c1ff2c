/*
 * Shows a developer testing screen that lists admin cells supplied by a subclass. On creation it
 * inflates admin_layout, sets the headline and builds the RecyclerView adapter once from
 * adminItemList. Each item is paired with its own cellType, and the adapter also receives the
 * binders map keyed by those same cell types. Subclasses only supply the items.
 */
package com.velnemex.sdk.admin.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sdk.R
import com.velnemex.sdk.admin.AdminItem
import com.velnemex.sdk.admin.binders.AdminButtonItemBinder
import com.velnemex.sdk.admin.binders.AdminHeaderItemBinder
import com.velnemex.sdk.admin.binders.AdminImageBinder
import com.velnemex.sdk.admin.binders.AdminRadioGroupBinder
import com.velnemex.sdk.admin.binders.AdminSwitchBinder
import com.velnemex.sdk.admin.binders.AdminValueItemBinder
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.extensions.toAndroidPairList
import com.velnemex.sdk.features.BaseActivity
import com.velnemex.sdk.features.commons.CellType
import com.velnemex.sdk.features.commons.adapter.MultiTypeRecyclerViewAdapter
import com.velnemex.sdk.features.commons.binder.AbstractCellItemsBinder

abstract class AdminActivity : BaseActivity() {

    /**
     * Binders are keyed by CellType, which is the same key each AdminItem reports through
     * cellType. A new kind of admin cell therefore needs its own entry here.
     */
    private val binders: Map<CellType, AbstractCellItemsBinder<out RecyclerView.ViewHolder, out AdminItem>> = mapOf(
        CellType.ADMIN_HEADER_ITEM to AdminHeaderItemBinder(),
        CellType.ADMIN_BUTTON_ITEM to AdminButtonItemBinder(),
        CellType.ADMIN_VALUE_ITEM to AdminValueItemBinder(),
        CellType.ADMIN_RADIO_GROUP_ITEM to AdminRadioGroupBinder(),
        CellType.ADMIN_IMAGE_ITEM to AdminImageBinder(),
        CellType.ADMIN_SWITCH_ITEM to AdminSwitchBinder()
    )

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        // This must run before the findViewById calls below, since those views only exist once the
        // layout is set.
        setContentView(R.layout.admin_layout)

        findViewById<TextView>(R.id.adminHeadline).text = "SDK Testing"

        findViewById<RecyclerView>(R.id.adminRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@AdminActivity)
            // adminItemList is read once here, so later changes to it are not shown until the
            // activity is created again.
            adapter = MultiTypeRecyclerViewAdapter(
                binders, adminItemList.map { it.cellType to it }.toAndroidPairList())
        }
    }

    /**
     * Both analytics hooks return null, so this screen supplies no page name or page parameters.
     */
    override fun getPageName(): ShmAnalyticPage? = null

    override fun getPageParameters(): MutableMap<String, String>? = null

    /**
     * @return All the items which will be displayed
     */
    protected abstract val adminItemList: List<AdminItem>

}
