/*
 * Shows a fixed vertical list of sample online purchase and payment rows, built in code with no
 * loading step. onViewCreated pairs each sample with a CellType, and the multi-type adapter uses
 * the binders map to pick the binder that renders each pair. Every CellType placed in the data
 * list therefore needs an entry in that map. The view getters look up views on every access
 * through requireView, so they only work while the fragment has a view.
 */
package com.velnemex.features.explorer.design.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.data.Data
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.extensions.toast
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.itemdecoration.VerticalSpaceItemDecoration
import com.velnemex.features.submission.binders.OnlinePaymentBinder
import com.velnemex.features.submission.binders.OnlinePurchaseBinder
import com.velnemex.sdk.extensions.fromDpToPx

import java.util.Date
import android.widget.TextView

class PurchasesOnlineShowcaseFragment : BaseFragment() {
    /**
     * Not cached: each read calls findViewById again, and requireView throws IllegalStateException
     * if the fragment has no view yet or no longer has one.
     */
    private val headline_textview: TextView get() = requireView().findViewById(R.id.headLineIncludedView)
    private val recycler_view: RecyclerView get() = requireView().findViewById(R.id.recyclerView)

    /**
     * Keyed by CellType: purchase rows and payment rows go to different binders, and both binders
     * are typed against Data.Purchases data.
     */
    val binders: Map<CellType, AbstractCellItemsBinder<*, out Data.Purchases>> = mapOf(
        CellType.PURCHASES_ONLINE_PURCHASE to OnlinePurchaseBinder(),
        CellType.PURCHASES_ONLINE_PAYMENT to OnlinePaymentBinder()
    )

    override fun getLayout(): Int = R.layout.fragment_recycler_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headline_textview.text = "Online purchases and payment"

        // List order is display order: three purchase rows (pending, validated, cancelled), then
        // two payment rows. Each sample's date is the moment this method runs, because every
        // sample getter calls Date() when it is invoked here.
        val data = listOf(
            CellType.PURCHASES_ONLINE_PURCHASE to getOnlinePurchasePending(),
            CellType.PURCHASES_ONLINE_PURCHASE to getOnlinePurchaseValidated(),
            CellType.PURCHASES_ONLINE_PURCHASE to getOnlinePurchaseCancelled(),
            CellType.PURCHASES_ONLINE_PAYMENT to getOnlinePaymentPending(),
            CellType.PURCHASES_ONLINE_PAYMENT to getOnlinePaymentDone()
        )

        // toAndroidPairList converts the Kotlin pairs into the form the adapter takes, and the
        // adapter's third argument is passed as null.
        val adapter = MultiTypeRecyclerViewAdapter(binders, data.toAndroidPairList(), null)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Only the middle spacing value is non-zero, taken from 1.fromDpToPx(); the first and last
        // are 0.
        recycler_view.addItemDecoration(
            VerticalSpaceItemDecoration(
                0,
                1.fromDpToPx(),
                0
            )
        )
    }

    /**
     * Date(0) is the Unix epoch, so this forecast acceptance date always lies in the past.
     */
    private fun getOnlinePurchasePending() = Data.Purchases.OnlinePurchase(
        date = Date(),
        amountText = "3,67 €",
        state = Data.Purchases.OnlinePurchase.State.Pending(acceptedForecastedAt = Date(0)),
        merchant = Data.Purchases.OnlinePurchase.Merchant(
            "https://mms.businesswire.com/media/20190228005194/en/3799/2/logo_white_.jpg",
            "Amazon"
        )
    )

    /**
     * Validated is used without arguments, unlike Pending, and this sample sets no info action.
     */
    private fun getOnlinePurchaseValidated() = Data.Purchases.OnlinePurchase(
        date = Date(),
        amountText = "23,47 €",
        state = Data.Purchases.OnlinePurchase.State.Validated,
        merchant = Data.Purchases.OnlinePurchase.Merchant(
            "https://images-na.ssl-images-amazon.com/images/I/61pl6S-jYEL._SY500_.jpg",
            "AirBnb"
        )
    )

    /**
     * Only the cancelled sample sets an info action. The safe call on context means a click after the
     * fragment is detached shows no toast.
     */
    private fun getOnlinePurchaseCancelled() = Data.Purchases.OnlinePurchase(
        date = Date(),
        amountText = "300,35 €",
        state = Data.Purchases.OnlinePurchase.State.Canceled,
        infoAction = { context?.toast("info action clicked") },
        merchant = Data.Purchases.OnlinePurchase.Merchant(
            "https://lezebre.lu/images/detailed/15/21550-bridgestone-logo-vertical.png",
            "Bridgestone"
        )
    )

    /**
     * Payment samples carry no merchant, and Asked is the state used for the pending payment row.
     */
    private fun getOnlinePaymentPending() = Data.Purchases.OnlinePayment(
        date = Date(),
        amountText = "200,78 €",
        state = Data.Purchases.OnlinePayment.State.Asked
    )

    private fun getOnlinePaymentDone() = Data.Purchases.OnlinePayment(
        date = Date(),
        amountText = "10,90 €",
        state = Data.Purchases.OnlinePayment.State.Done
    )

    companion object {
        // Takes no arguments and sets none, so every instance shows the same five rows.
        fun newInstance(): PurchasesOnlineShowcaseFragment {
            return PurchasesOnlineShowcaseFragment()
        }
    }
}
