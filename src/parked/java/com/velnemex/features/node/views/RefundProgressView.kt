/*
 * A ConstraintLayout widget that inflates widget_refund_progress into itself from every
 * constructor, then fills its parts through setters. Heading and description both go to one
 * DetailTextView, a linear container gets one StepBar per breakdown entry, and a label shows done
 * and maximum renewal counts. Each setter looks up its view by id on every call, and sections
 * whose input is null are set to GONE.
 */
package com.velnemex.features.node.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.velnemex.R
import com.velnemex.features.commons.views.DetailTextView
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.node.presenter.IOfferDetailView
import com.velnemex.sdk.features.commons.views.StepBar

class RefundProgressView : ConstraintLayout {

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init(context) }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context) }

    private fun init(context: Context) {
        inflate(context, R.layout.widget_refund_progress, this)
    }

    /**
     * Set title text
     */
    fun setHeading(heading: String) {
        findViewById<DetailTextView>(R.id.refundProgressDetailTextView).setHeading(heading)
    }

    /**
     * Set description paragraph text
     */
    fun setDescription(description: String) {
        findViewById<DetailTextView>(R.id.refundProgressDetailTextView).setContent(description)
    }

    /**
     * Use data to create progress breakdowns and display them
     */
    fun setProgressBreakdowns(refundProgressData: IOfferDetailView.RefundProgressData?) {
        // Null data only hides the container, so step bars from an earlier call stay in it, just
        // not shown.
        if(refundProgressData == null) {
            findViewById<LinearLayout>(R.id.refundProgressContainer).visibility = View.GONE
            return
        }

        // Clearing first stops repeated calls from stacking bars; an empty breakdownList leaves
        // the container visible but with no bars.
        findViewById<LinearLayout>(R.id.refundProgressContainer).removeAllViews()

        val progressBreakdownSidePadding = resources.getDimensionPixelSize(R.dimen.spacing_xxl)
        val progressBreakdownBottomPadding = resources.getDimensionPixelSize(R.dimen.spacing_normal)

        refundProgressData.breakdownList.forEach {
            val stepBar = StepBar(context, R.style.CrescendoBundleStepBar)
            stepBar.setPadding(progressBreakdownSidePadding, 0, progressBreakdownSidePadding, progressBreakdownBottomPadding)
            // All bars share the same total and step configuration; only the current step passed
            // below differs between them.
            stepBar.configure(refundProgressData.progressTotal, refundProgressData.stepsConfiguration, true)
            // The second argument is the sum of pending and achieved, e.g. achieved 2 and pending
            // 3 give setCurrentStep(2, 5).
            stepBar.setCurrentStep(it.achieved, it.pending + it.achieved)

            findViewById<LinearLayout>(R.id.refundProgressContainer).addView(stepBar)
        }

        findViewById<LinearLayout>(R.id.refundProgressContainer).visibility = View.VISIBLE
    }

    /**
     * Set & display or not the status text of the renewable achievement
     */
    fun setRenewable(doneIterations: Int?, maxIterations: Int?) {
        // Both counts are needed: if either is null the label is hidden and its old text is kept.
        // For example, 1 and 3 are passed to the string resource in that order.
        if (doneIterations != null && maxIterations != null) {
            findViewById<VelnemexTextView>(R.id.refundProgressRenewableTextView).text = resources.getString(R.string.offer_detail_refund_progress_renewable_label, doneIterations, maxIterations)
            findViewById<VelnemexTextView>(R.id.refundProgressRenewableTextView).visibility = View.VISIBLE
        }
        else
            findViewById<VelnemexTextView>(R.id.refundProgressRenewableTextView).visibility = View.GONE
    }
}
