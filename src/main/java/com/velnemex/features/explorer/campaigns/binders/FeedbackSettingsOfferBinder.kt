/*
 * Binds one survey offer row in the feedback settings list. Each holder is inflated from the offer
 * item layout. Binding loads the thumbnail through Glide, fills the title and id text, dims and
 * disables the card for unavailable offers, and sends card taps to the item's action listener.
 */
package com.velnemex.features.explorer.campaigns.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.explorer.campaigns.presenters.views.IFeedbackSettingsView

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * Each of these lookups runs findViewById on every access; nothing is cached on the holder.
 */
private val View.settingsSurveysItemOfferImageView: ImageView get() = findViewById(R.id.settingsSurveysItemOfferImageView)
private val View.settingsSurveysItemOfferTitle: TextView get() = findViewById(R.id.settingsSurveysItemOfferTitle)
private val View.settingsSurveysItemOfferSubtitle: TextView get() = findViewById(R.id.settingsSurveysItemOfferSubtitle)
private val View.settingsSurveysItemOfferCardView: CardView get() = findViewById(R.id.settingsSurveysItemOfferCardView)

class FeedbackSettingsOfferBinder : AbstractCellItemsBinder<FeedbackSettingsOfferBinder.ViewHolder, IFeedbackSettingsView.ItemData>() {

  // Built once per binder and reused for every row; DATA keeps the downloaded source image in
  // Glide's disk cache, and the white placeholder shows until the load completes.
  private val requestOptions: RequestOptions = RequestOptions()
    .diskCacheStrategy(DiskCacheStrategy.DATA)
    .placeholder(android.R.color.white)

  override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
    val view =
      LayoutInflater.from(parent.context).inflate(R.layout.item_settings_feedback_offer, parent, false)
    return ViewHolder(view)
  }

  override fun bindViewHolder(holder: ViewHolder, itemData: IFeedbackSettingsView.ItemData, position: Int) {
    Glide.with(holder.itemView.context).load(itemData.thumbnailUrl)
      .apply(requestOptions)
      .into(holder.itemView.settingsSurveysItemOfferImageView)
    holder.itemView.settingsSurveysItemOfferTitle.text = itemData.title
    // The subtitle shows the offer id, not a description.
    holder.itemView.settingsSurveysItemOfferSubtitle.text = itemData.id
    holder.itemView.settingsSurveysItemOfferCardView.apply {
      isEnabled = itemData.isEnabled
      // Because holders are recycled, enabled state and alpha are both set on every bind, so a row
      // reused from a disabled offer (alpha 0.5) returns to 1 when its new offer is enabled.
      alpha = if (itemData.isEnabled) 1f else 0.5f
      setOnClickListener {
        itemData.actionListener.onActionCall()
      }
    }
  }

  inner class ViewHolder(val containerView: View?) : BaseViewHolder(containerView!!)
}
