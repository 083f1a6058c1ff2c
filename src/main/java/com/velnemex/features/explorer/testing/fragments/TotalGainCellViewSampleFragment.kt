/*
 * Sample screen that shows one animated TotalGainCellView holding a random euro amount, and
 * replaces it each time the retry button is tapped. Tapping the cell itself replays its animation.
 */
package com.velnemex.features.explorer.testing.fragments

import android.os.Bundle
import android.view.View

import com.velnemex.R
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.TotalGainCellView
import com.velnemex.features.commons.fragments.BaseFragment
import android.widget.Button
import android.widget.LinearLayout

class TotalGainCellViewSampleFragment : BaseFragment() {
    /**
     * Looked up on every access through requireView(), so it only works between view creation and
     * destruction.
     */
    private val container: LinearLayout get() = requireView().findViewById(R.id.container)
    private val retryButton: Button get() = requireView().findViewById(R.id.retryButton)

    companion object {
        fun newInstance(): TotalGainCellViewSampleFragment {
            return TotalGainCellViewSampleFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCellView()

        retryButton.setOnClickListener { addCellView() }
    }

    private fun addCellView() {
        val cellView = TotalGainCellView(context!!).apply {
            // Math.random() in [0,1) is multiplied by 300 and truncated, so 0.5 gives "150€" and
            // values run from 0 to 299.
            setValue("${(Math.random() * 300).toInt()}€")
            toBeAnimated = true
            setOnClickListener { replay() }
        }

        container.run {
            // Clearing the container first keeps a single cell on screen after each retry.
            removeAllViews()
            addView(cellView)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_total_gain_sample
    }
}
