/*
 * Renders one online purchase row in a RecyclerView list. newViewHolder inflates the row layout,
 * and bindViewHolder fills every view from the purchase each time it is bound. The purchase state
 * (Pending, Canceled or Validated) picks both the state icon and the state label, and Canceled
 * also strikes through the amount. Holders are recycled, so the info action branch either sets or
 * clears visibility and listeners, and no action from an earlier purchase stays attached.
 */
package com.velnemex.features.submission.binders

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.data.Data
import com.velnemex.extensions.appContext
import com.velnemex.extension.formatted
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle

import java.util.Locale
import android.widget.ImageView
import android.widget.TextView

/**
 * Each of these properties calls findViewById every time it is read, so every access in
 * bindViewHolder repeats the lookup.
 */
private val View.itemOnlinePurchaseAmountTextView: TextView get() = findViewById(R.id.itemOnlinePurchaseAmountTextView)
private val View.itemOnlinePurchaseDateTextView: TextView get() = findViewById(R.id.itemOnlinePurchaseDateTextView)
private val View.itemOnlinePurchaseInfoTextView: TextView get() = findViewById(R.id.itemOnlinePurchaseInfoTextView)
private val View.itemOnlinePurchaseMerchantImageView: ImageView get() = findViewById(R.id.itemOnlinePurchaseMerchantImageView)
private val View.itemOnlinePurchaseMerchantTextView: TextView get() = findViewById(R.id.itemOnlinePurchaseMerchantTextView)
private val View.itemOnlinePurchaseStateImageView: ImageView get() = findViewById(R.id.itemOnlinePurchaseStateImageView)
private val View.itemOnlinePurchaseStateTextView: TextView get() = findViewById(R.id.itemOnlinePurchaseStateTextView)

/**
 * The generic parameters tie this binder to its own holder type and to the OnlinePurchase cell
 * item it renders.
 */
class OnlinePurchaseBinder : AbstractCellItemsBinder<OnlinePurchaseBinder.ViewHolder, Data.Purchases.OnlinePurchase>() {
    inner class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    // delegate is not used here. The row is inflated with attachToRoot false because RecyclerView
    // attaches the holder's view itself.
    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_online_purchase, parent, false))
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Purchases.OnlinePurchase, position: Int) {
        // merchant image
        Glide.with(holder.itemView).load(cellItem.merchant.logoUrl).into(holder.containerView.itemOnlinePurchaseMerchantImageView)

        // item date
        val datePart = cellItem.date.formatted(appContext.getString(R.string.common_date_format), Locale.getDefault())
        // The formatted date is passed as a format argument into the label string, so that string
        // resource must contain a placeholder for it.
        holder.containerView.itemOnlinePurchaseDateTextView.text = appContext.getString(R.string.cashback_history_online_purchase_date_label, datePart)

        // merchant name
        holder.containerView.itemOnlinePurchaseMerchantTextView.text = cellItem.merchant.name

        // state image
        val stateRes = when (cellItem.state) {
            is Data.Purchases.OnlinePurchase.State.Pending -> R.drawable.ic_online_purchase_state_pending
            is Data.Purchases.OnlinePurchase.State.Canceled -> R.drawable.ic_online_purchase_state_cancelled
            is Data.Purchases.OnlinePurchase.State.Validated -> R.drawable.ic_online_purchase_state_validated
        }
        // The when above has no else branch, so it covers each state case explicitly and a new
        // state type needs a branch here and in the label below.
        holder.containerView.itemOnlinePurchaseStateImageView.setImageResource(stateRes)

        // state label
        val stateText = when (cellItem.state) {
            is Data.Purchases.OnlinePurchase.State.Pending -> {
                // A pending purchase with a forecast date uses the state's own textRes with that
                // date formatted into it. Without one, it falls back to a fixed label.
                cellItem.state.acceptedForecastedAt?.let {
                    appContext.getString(cellItem.state.textRes, it.formatted(appContext.getString(R.string.common_date_format), Locale.getDefault()))
                } ?: appContext.getString(R.string.cashback_history_online_purchase_pending_validation_fallback_label)
            }
            is Data.Purchases.OnlinePurchase.State.Canceled -> appContext.getString(R.string.cashback_history_online_purchase_cashback_refused_label)
            is Data.Purchases.OnlinePurchase.State.Validated -> appContext.getString(R.string.cashback_history_online_purchase_cashback_validated_label)
        }
        // Canceled and Validated always get fixed labels, whatever other data the state carries.
        holder.containerView.itemOnlinePurchaseStateTextView.text = stateText

        // amount label, struck through when the purchase was canceled
        val amountString = SpannableString(cellItem.amountText)
        // The span covers the whole text, so an amount text of 7 characters gets a span from 0 to
        // 7.
        if (cellItem.state is Data.Purchases.OnlinePurchase.State.Canceled) {
            amountString.setSpan(StrikethroughSpan(), 0, amountString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Non-canceled purchases get a fresh SpannableString with no spans, so a strike from a
        // recycled canceled row does not carry over.
        holder.containerView.itemOnlinePurchaseAmountTextView.text = amountString

        // One listener is shared by both views. The info text gets it through
        // setOnClickListenerWithThrottle and the state label through the plain setter.
        cellItem.infoAction?.let {
            val onClickListener = View.OnClickListener {
                // The action is read from cellItem when the tap happens, not when the row is
                // bound.
                cellItem.infoAction.invoke()
            }
            holder.containerView.itemOnlinePurchaseInfoTextView.apply {
                isVisible = true
                setOnClickListenerWithThrottle(onClickListener)
            }
            holder.containerView.itemOnlinePurchaseStateTextView.setOnClickListener(onClickListener)
        } ?: run {
            // Without an action, the info text is hidden and both listeners are cleared, so a
            // recycled row cannot fire the previous purchase's action.
            holder.containerView.itemOnlinePurchaseInfoTextView.apply {
                isVisible = false
                setOnClickListener(null)
            }
            holder.containerView.itemOnlinePurchaseStateTextView.setOnClickListener(null)
        }
    }
}
