/*
 * Provides a ConstraintLayout that inflates the multi-submit offer item layout into itself and
 * fills it from an OfferListViewData. bind can run again on the same view. For each optional field
 * it either fills and shows the matching child view or hides it, so a row with no image or status
 * text shows nothing in those slots.
 */
package com.velnemex.sdk.features.proofcapture.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velnemex.sdk.databinding.ShmItemMultiSubmitOfferBinding
import com.velnemex.sparrow.R

class OfferListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true adds the item layout as a child of this view during
     * construction, so bind never has to add it.
     */
    val binding = ShmItemMultiSubmitOfferBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(data: IOfferListView.OfferListViewData) {
        // The title colour comes from the accent resource on every bind, whatever the data holds.
        val colorPrimary = context.getColor(R.color.accent)

        with(binding) {
            itemMultiSubmitOfferTitle.text = data.offerTitle
            itemMultiSubmitOfferTitle.setTextColor(colorPrimary)

            data.statusText?.let {
                itemMultiSubmitOfferRebate.text = it
                itemMultiSubmitOfferRebate.isVisible = true
            } ?: run {
                itemMultiSubmitOfferRebate.isVisible = false
            }

            data.productImageUrl?.let {
                itemMultiSubmitOfferImage.isVisible = true
                // Scoping Glide through this view ties the image request to the lifecycle of the
                // screen that hosts the view.
                Glide.with(this@OfferListView)
                    .load(it)
                    .into(itemMultiSubmitOfferImage)
            } ?: run {
                itemMultiSubmitOfferImage.isVisible = false
            }

            // With an action, the whole item root becomes clickable and runs the action on click.
            // Without one, the root is marked not clickable.
            data.action?.let { viewAction ->
                root.isClickable = true
                root.setOnClickListener {
                    viewAction.invoke()
                }
            } ?: run {
                root.isClickable = false
            }
        }
    }
}
