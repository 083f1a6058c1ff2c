/*
 * Shows six fixed purchases-dashboard samples in a vertical list, as a design showcase.
 * onViewCreated sets the header text and pairs each sample with the PURCHASES_DASHBOARD cell type.
 * It passes those pairs and the binder map to MultiTypeRecyclerViewAdapter, then attaches the
 * adapter, a vertical LinearLayoutManager and a spacing decoration to the recycler view. Each
 * private builder returns a Data.Purchases.Dashboard with hard-coded titles, subtitles, highlight
 * flags and an optional button or description. Every click lambda only shows a toast.
 */
package com.velnemex.features.explorer.design.fragments

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.data.Data
import com.velnemex.extensions.appContext
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.extensions.toast
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.commons.views.itemdecoration.VerticalSpaceItemDecoration
import com.velnemex.features.submission.binders.PurchasesDashboardBinder
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.setSpanForString

/**
 * Holds no state beyond the binder map, so each call to onViewCreated rebuilds all samples from
 * scratch.
 */
class PurchasesDashboardShowcaseFragment : BaseFragment() {

    /**
     * Every row in items uses PURCHASES_DASHBOARD, so this one binder renders the whole list. Any
     * other cell type added to items needs its own entry here so the adapter can find a binder for
     * it.
     */
    val binders: Map<CellType, PurchasesDashboardBinder> = mapOf(
        CellType.PURCHASES_DASHBOARD to PurchasesDashboardBinder(),
    )

    /**
     * The header is set from a literal string instead of a resource, which is what this lint
     * suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base implementation runs first, before this fragment touches any views.
        super.onViewCreated(view, savedInstanceState)
        // requireView() returns the same view passed in as the view parameter. It throws if the
        // fragment has no view, which cannot happen inside onViewCreated.
        requireView().findViewById<VelnemexTextView>(R.id.headLineIncludedView).text = "Purchases dashboard"
        // The list order is the on-screen order from top to bottom. It shows in-store newbie,
        // in-store experienced, online newbie, and then the online pending, payment-ready and paid
        // states.
        val items = listOf(
            CellType.PURCHASES_DASHBOARD to getItemForInStoreDashboardNewbie(),
            CellType.PURCHASES_DASHBOARD to getItemForInStoreDashboardExperimented(),
            CellType.PURCHASES_DASHBOARD to getItemForOnlineDashboardNewbie(),
            CellType.PURCHASES_DASHBOARD to getItemForOnlineDashboardExperimentedPending(),
            CellType.PURCHASES_DASHBOARD to getItemForOnlineDashboardExperimentedPayment(),
            CellType.PURCHASES_DASHBOARD to getItemForOnlineDashboardExperimentedPaid(),
        )

        // The adapter gets the binder map and the ordered sample list. Each pair's CellType key
        // picks which binder draws its Dashboard value.
        val adapter = MultiTypeRecyclerViewAdapter(
            binders,
            items.toAndroidPairList(),
            null,
        )

        // The adapter, layout manager and decoration are all set on the same recycler view, each
        // found again by its id.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The orientation is vertical and reverseLayout is false, so the first sample sits at the
        // top.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        // The non-zero argument is 10 dp converted to pixels for the screen density. It adds the
        // vertical gap between dashboard cards. The view is new on each onViewCreated, so the
        // decoration is not stacked twice.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            VerticalSpaceItemDecoration(
                0,
                10.fromDpToPx(),
                0,
            )
        )
    }

    // region Private

    private fun getItemForInStoreDashboardNewbie(): Data.Purchases.Dashboard {
        // This is the zero state, where every count is 0. Passing 0 to getQuantityString picks the
        // plural form the current locale uses for zero. Only the third item has an infoAction. It
        // uses context?. so the toast is skipped if the fragment is detached when tapped.
        return Data.Purchases.Dashboard(
            firstItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_purchase,
                title = "0",
                subtitle = appContext.resources.getQuantityString(R.plurals.profile_purchase_indicator_label, 0),
                isHighlighted = false,
                infoAction = null,
            ),
            secondItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_review,
                title = "0",
                subtitle = appContext.resources.getQuantityString(R.plurals.profile_review_indicator_label, 0),
                isHighlighted = false,
                infoAction = null,
            ),
            thirdItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_bonus,
                title = "0 €",
                subtitle = appContext.getString(R.string.profile_jackpot_indicator_label),
                isHighlighted = false,
                infoAction = {
                    context?.toast("Click on info")
                },
            ),
            button = null,
            description = null,
        )
    }

    /**
     * The title strings and the quantities passed to getQuantityString are written separately, for
     * example "123" with 123 and "1267" with 1267. Change both together or the label's plural form
     * will not match the shown number.
     */
    private fun getItemForInStoreDashboardExperimented(): Data.Purchases.Dashboard {
        return Data.Purchases.Dashboard(
            firstItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_purchase,
                title = "123",
                subtitle = appContext.resources.getQuantityString(R.plurals.profile_purchase_indicator_label, 123),
                isHighlighted = false,
                infoAction = null,
            ),
            secondItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_review,
                title = "1267",
                subtitle = appContext.resources.getQuantityString(R.plurals.profile_review_indicator_label, 1267),
                isHighlighted = false,
                infoAction = null,
            ),
            thirdItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_bonus,
                title = "1090,67 €",
                subtitle = appContext.getString(R.string.profile_jackpot_indicator_label),
                isHighlighted = false,
                infoAction = {
                    context?.toast("Click on info")
                },
            ),
            button = null,
            description = null,
        )
    }

    /**
     * In the online variant only the first item is highlighted, and only its subtitle is
     * pluralized. The other subtitles use the fragment's getString, which needs the fragment
     * attached. That holds here because these builders run from onViewCreated.
     */
    private fun getItemForOnlineDashboardNewbie(): Data.Purchases.Dashboard {
        return Data.Purchases.Dashboard(
            firstItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_valided_amount,
                title = "0 €",
                subtitle = appContext.resources.getQuantityString(R.plurals.cashback_history_online_validated_indicator_label, 0),
                isHighlighted = true,
                infoAction = null,
            ),
            secondItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_pending_amount,
                title = "0 €",
                subtitle = getString(R.string.cashback_history_online_pending_indicator_label),
                isHighlighted = false,
                infoAction = null,
            ),
            thirdItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_jackpot,
                title = "0 €",
                subtitle = getString(R.string.cashback_history_online_total_indicator_label),
                isHighlighted = false,
                infoAction = null,
            ),
            button = null,
            description = null,
        )
    }

    /**
     * In this sample the total equals validated plus pending: 8,36 € + 18,28 € = 26,64 €. The
     * plural quantity 8 is the whole-euro part of 8,36. The payment button is disabled and a
     * description explains the remaining amount.
     */
    private fun getItemForOnlineDashboardExperimentedPending(): Data.Purchases.Dashboard {
        return Data.Purchases.Dashboard(
            firstItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_valided_amount,
                title = "8,36 €",
                subtitle = appContext.resources.getQuantityString(R.plurals.cashback_history_online_validated_indicator_label, 8),
                isHighlighted = true,
                infoAction = null,
            ),
            secondItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_pending_amount,
                title = "18,28 €",
                subtitle = getString(R.string.cashback_history_online_pending_indicator_label),
                isHighlighted = false,
                infoAction = null,
            ),
            thirdItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_jackpot,
                title = "26,64 €",
                subtitle = getString(R.string.cashback_history_online_total_indicator_label),
                isHighlighted = false,
                infoAction = null,
            ),
            button = Data.Purchases.Dashboard.Button(
                iconRes = R.drawable.ic_payment,
                textRes = R.string.cashback_history_online_payment_button,
                isEnabled = false,
                action = {
                    context?.toast("Demande paiment")
                }
            ),
            description = SpannableStringBuilder().apply {
                // The second argument repeats the amount that appears inside the sentence, so
                // update both strings together. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at
                // either edge of the span does not become bold.
                setSpanForString(
                    "Plus que 1,64 € à valider pour demander un versement",
                    "1,64 €",
                    StyleSpan(Typeface.BOLD),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            },
        )
    }

    /**
     * The numbers add up again: 92,58 € + 18,28 € = 110,86 €, and the plural quantity 92 is the
     * whole-euro part. The button is enabled and there is no description, which marks the
     * ready-to-pay state.
     */
    private fun getItemForOnlineDashboardExperimentedPayment(): Data.Purchases.Dashboard {
        return Data.Purchases.Dashboard(
            firstItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_valided_amount,
                title = "92,58 €",
                subtitle = appContext.resources.getQuantityString(R.plurals.cashback_history_online_validated_indicator_label, 92),
                isHighlighted = true,
                infoAction = null,
            ),
            secondItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_pending_amount,
                title = "18,28 €",
                subtitle = getString(R.string.cashback_history_online_pending_indicator_label),
                isHighlighted = false,
                infoAction = null,
            ),
            thirdItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_jackpot,
                title = "110,86 €",
                subtitle = getString(R.string.cashback_history_online_total_indicator_label),
                isHighlighted = false,
                infoAction = null,
            ),
            button = Data.Purchases.Dashboard.Button(
                iconRes = R.drawable.ic_payment,
                textRes = R.string.cashback_history_online_payment_button,
                isEnabled = true,
                action = {
                    context?.toast("Demande paiment")
                }
            ),
            description = null,
        )
    }

    /**
     * All values match the payment-ready sample, and the only difference is isEnabled = false on
     * the button. Keep these two builders in sync when editing amounts so the samples stay
     * comparable.
     */
    private fun getItemForOnlineDashboardExperimentedPaid(): Data.Purchases.Dashboard {
        return Data.Purchases.Dashboard(
            firstItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_valided_amount,
                title = "92,58 €",
                subtitle = appContext.resources.getQuantityString(R.plurals.cashback_history_online_validated_indicator_label, 92),
                isHighlighted = true,
                infoAction = null,
            ),
            secondItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_pending_amount,
                title = "18,28 €",
                subtitle = getString(R.string.cashback_history_online_pending_indicator_label),
                isHighlighted = false,
                infoAction = null,
            ),
            thirdItem = Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_jackpot,
                title = "110,86 €",
                subtitle = getString(R.string.cashback_history_online_total_indicator_label),
                isHighlighted = false,
                infoAction = null,
            ),
            button = Data.Purchases.Dashboard.Button(
                iconRes = R.drawable.ic_payment,
                textRes = R.string.cashback_history_online_payment_button,
                isEnabled = false,
                action = {
                    context?.toast("Demande paiment")
                }
            ),
            description = null,
        )
    }

    // endregion

    override fun getLayout(): Int {
        // onViewCreated looks up R.id.headLineIncludedView and R.id.recyclerView, so this layout
        // must contain both or those lookups fail at runtime.
        return R.layout.fragment_recycler_view
    }

    /**
     * The fragment takes no arguments, so the factory needs no Bundle.
     */
    companion object {

        /**
         * A new instance is returned on each call, and the samples are built later in
         * onViewCreated.
         */
        fun newInstance() = PurchasesDashboardShowcaseFragment()
    }
}
