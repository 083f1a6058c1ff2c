/*
 * Shows a demo screen that builds one TotalGainPriceAnimationView per sample string, stacks them
 * in the layout's container and starts each one animating. The retry button walks the same
 * container and restarts every view. The samples mix currency-formatted amounts, a plain number,
 * non-numeric text and an empty string, so one screen shows how the view handles each kind of
 * input.
 */
package com.velnemex.features.explorer.testing.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.velnemex.R
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.TotalGainPriceAnimationView
import com.velnemex.features.commons.fragments.BaseFragment

class TotalGainPriceAnimationViewSampleFragment : BaseFragment() {
    companion object {
        fun newInstance(): TotalGainPriceAnimationViewSampleFragment {
            return TotalGainPriceAnimationViewSampleFragment()
        }
    }

    // PRAGMA MARK: - Override
    override fun getLayout(): Int = R.layout.fragment_total_gain_sample

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener {
            val container = requireView().findViewById<ViewGroup>(R.id.container)
            // Every child is cast to TotalGainPriceAnimationView, so the container must hold only
            // those views or the cast throws.
            for (index in 0 until container.childCount) {
                (container.getChildAt(index) as TotalGainPriceAnimationView).apply {
                    // Each view is stopped and then played again, so a retry always starts with a
                    // stop call, even if the view's animation is still running.
                    stopAnimation()
                    playWithAnimation()
                }
            }
        }

        // Pairs a sample text with the dimension resource used for the view's height. Only the
        // first sample overrides the spacing_giant default.
        class PriceAnimation(val text: String, @DimenRes val heightRes: Int = R.dimen.spacing_giant)

        listOf(
                PriceAnimation("1€32\$€", R.dimen.offer_tutorial_arrow_max_width), PriceAnimation("£56"),
                PriceAnimation("1 234 567 890 €"), PriceAnimation("£0"), PriceAnimation("5391€"), PriceAnimation("£5139"),
                PriceAnimation("wrong_string"), PriceAnimation(""), PriceAnimation("231423"))
                .map {
                    TotalGainPriceAnimationView(requireContext()).apply {
                        // The dimension becomes a pixel height for LinearLayout params whose width
                        // fills the parent.
                        val height = resources.getDimensionPixelSize(it.heightRes);
                        layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                height)
                        gravity = Gravity.CENTER_HORIZONTAL
                        // Views are appended as the list is mapped, so they stack top to bottom in
                        // list order. Each view is attached before setValue and playWithAnimation
                        // run.
                        requireView().findViewById<LinearLayout>(R.id.container).addView(this)
                        setValue(it.text)
                        playWithAnimation()
                    }
                }
    }
}
