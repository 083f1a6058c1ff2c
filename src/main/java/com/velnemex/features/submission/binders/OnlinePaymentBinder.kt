/*
 * Binds online-payment rows of the cashback history list. Each row inflates item_online_payment,
 * and the holder looks up its four views once, so binding only sets text and images.
 */
package com.velnemex.features.submission.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.Data
import com.velnemex.extensions.appContext
import com.velnemex.extension.formatted
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import java.util.Locale
import android.widget.ImageView
import android.widget.TextView

class OnlinePaymentBinder :
    AbstractCellItemsBinder<OnlinePaymentBinder.ViewHolder, Data.Purchases.OnlinePayment>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_online_payment, parent, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Purchases.OnlinePayment, position: Int) {
        // The date is formatted with the common_date_format pattern in the default locale, then
        // inserted into the date label string.
        holder.itemOnlinePaymentDateTextView.text = appContext.getString(
            R.string.cashback_history_online_payment_date_label, cellItem.date
                .formatted(appContext.getString(R.string.common_date_format), Locale.getDefault())
        )
        // Icon and text both come from the payment state's resources, so each state always pairs
        // the same icon with the same label.
        holder.itemOnlinePaymentStateImageView.setImageResource(cellItem.state.iconRes)
        holder.itemOnlinePaymentStateTextView.setText(cellItem.state.textRes)
        // amountText is shown exactly as provided, with no formatting here.
        holder.itemOnlinePaymentAmountTextView.text = cellItem.amountText
    }

    inner class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(
        containerView
    ) {
        /**
         * These lookups run once per holder creation, not on every bind.
         */
        val itemOnlinePaymentDateTextView: TextView = containerView.findViewById(R.id.itemOnlinePaymentDateTextView)
        val itemOnlinePaymentStateImageView: ImageView = containerView.findViewById(R.id.itemOnlinePaymentStateImageView)
        val itemOnlinePaymentStateTextView: TextView = containerView.findViewById(R.id.itemOnlinePaymentStateTextView)
        val itemOnlinePaymentAmountTextView: TextView = containerView.findViewById(R.id.itemOnlinePaymentAmountTextView)
    }
}
