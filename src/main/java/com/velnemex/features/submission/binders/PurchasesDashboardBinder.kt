/*
 * Renders the purchases dashboard cell: three indicator columns, an optional footer button and an
 * optional description. newViewHolder inflates the layout once per holder. bindViewHolder pushes
 * firstItem, secondItem and thirdItem into the three ProfileHeaderIndicatorView columns in that
 * order. The button and the description are shown when present and set gone when null, so a
 * recycled holder shows only the current dashboard's footer.
 */
package com.velnemex.features.submission.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.data.Data
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import android.widget.TextView
import com.velnemex.features.home.views.ProfileHeaderIndicatorView
import com.velnemex.sparrow.atoms.SparrowButton

/**
 * These lookups run findViewById on every read rather than caching the view.
 */
private val View.itemPurchasesDashboardIndicatorView1: ProfileHeaderIndicatorView get() = findViewById(R.id.itemPurchasesDashboardIndicatorView1)
private val View.itemPurchasesDashboardIndicatorView2: ProfileHeaderIndicatorView get() = findViewById(R.id.itemPurchasesDashboardIndicatorView2)
private val View.itemPurchasesDashboardIndicatorView3: ProfileHeaderIndicatorView get() = findViewById(R.id.itemPurchasesDashboardIndicatorView3)
private val View.itemPurchasesDashboardButton: SparrowButton get() = findViewById(R.id.itemPurchasesDashboardButton)
private val View.itemPurchasesDashboardDescription: TextView get() = findViewById(R.id.itemPurchasesDashboardDescription)

/**
 * The binder handles only Dashboard cell items and creates its own ViewHolder type.
 */
class PurchasesDashboardBinder : AbstractCellItemsBinder<PurchasesDashboardBinder.ViewHolder, Data.Purchases.Dashboard>() {
    inner class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    // delegate is unused. The layout is inflated without attaching, because RecyclerView attaches
    // holder views itself.
    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_purchases_dashboard, parent, false))
    }

    // Columns map by position: firstItem goes to indicator 1, secondItem to 2 and thirdItem to 3.
    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Purchases.Dashboard, position: Int) {

        // dashboard column #1
        holder.containerView.itemPurchasesDashboardIndicatorView1.let {
            // Image, title, subtitle, highlight flag and info action are all set on every bind, so
            // no column keeps a value from a recycled row.
            it.setImage(cellItem.firstItem.iconRes)
            it.setTitle(cellItem.firstItem.title)
            it.setSubtitle(cellItem.firstItem.subtitle)
            it.setHighlighted(cellItem.firstItem.isHighlighted)
            it.setInfoAction(cellItem.firstItem.infoAction)
        }

        // dashboard column #2
        holder.containerView.itemPurchasesDashboardIndicatorView2.let {
            // Same five setters in the same order as column 1, fed from secondItem.
            it.setImage(cellItem.secondItem.iconRes)
            it.setTitle(cellItem.secondItem.title)
            it.setSubtitle(cellItem.secondItem.subtitle)
            it.setHighlighted(cellItem.secondItem.isHighlighted)
            it.setInfoAction(cellItem.secondItem.infoAction)
        }

        // dashboard column #3
        holder.containerView.itemPurchasesDashboardIndicatorView3.let {
            // Same five setters again, fed from thirdItem.
            it.setImage(cellItem.thirdItem.iconRes)
            it.setTitle(cellItem.thirdItem.title)
            it.setSubtitle(cellItem.thirdItem.subtitle)
            it.setHighlighted(cellItem.thirdItem.isHighlighted)
            it.setInfoAction(cellItem.thirdItem.infoAction)
        }

        // dashboard footer button
        cellItem.button?.let { buttonItem ->
            holder.containerView.itemPurchasesDashboardButton.apply {
                // Setting isVisible true undoes the isGone set by an earlier bind that had no
                // button.
                isVisible = true
                isEnabled = buttonItem.isEnabled
                // Elevation follows the enabled flag. Enabled uses the elevation_6 dimension in
                // pixels from getDimension, and disabled uses 0.
                elevation = if (buttonItem.isEnabled) resources.getDimension(R.dimen.elevation_6) else 0f
                text = appContext.getString(buttonItem.textRes)
                // The listener is set even when action is null. The safe call then makes a tap do
                // nothing.
                setOnClickListenerWithThrottle { buttonItem.action?.invoke() }
            }
        } ?: run {
            // isGone hides the button and frees its layout space. Its old text and listener stay
            // on the view but are not shown.
            holder.containerView.itemPurchasesDashboardButton.isGone = true
        }

        // dashboard footer description text
        cellItem.description?.let {
            holder.containerView.itemPurchasesDashboardDescription.apply {
                isVisible = true
                // The description text is assigned as given, with no formatting.
                text = it
            }
        } ?: run {
            // A null description hides the text view, leaving its previous text unseen.
            holder.containerView.itemPurchasesDashboardDescription.isGone = true
        }
    }
}
