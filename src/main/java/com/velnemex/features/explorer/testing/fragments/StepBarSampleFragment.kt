/*
 * Sample fragment that shows StepBar setups side by side: one bar built in code and added to a
 * container, and seven bars from the layout, each configured with a step count, a SparseArray that
 * maps step numbers to icon codes or labels, a keepBubbleActive flag, and usually one or two
 * current steps. The restart button at the end asks for a refresh.
 */
package com.velnemex.features.explorer.testing.fragments

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout

import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.CustomIcon
import com.velnemex.sdk.features.commons.views.StepBar
import com.velnemex.sparrow.atoms.VelnemexButton

class StepBarSampleFragment : BaseFragment() {

    companion object {
        fun newInstance() = StepBarSampleFragment()
    }

    override fun getLayout() = R.layout.fragment_sample_step_bar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // create programmatically
        val iconBar = StepBar(context, R.style.CrescendoBundleStepBar)
        // The same huge spacing is used for left, top and right padding, while the bottom keeps
        // the padding the bar already had.
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_huge)
        // Keys are step numbers: steps 1, 2 and 4 get icon codes, and step 3 has no entry; 4 is
        // only the initial capacity.
        val icons = SparseArray<String?>(4).apply {
            put(1, CustomIcon.RENEWABLE_ARROW.iconCode)
            put(2, CustomIcon.LOCKED.iconCode)
            put(4, CustomIcon.ROUNDED_STAR.iconCode)
        }
        iconBar.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, iconBar.paddingBottom)
        iconBar.configure(
            nbStep = 4,
            stepMap = icons,
            keepBubbleActive = true
        )
        // Two current steps are passed here, 3 and 4.
        iconBar.setCurrentStep(3, 4)

        // The bar is configured before it is added to the container.
        requireView().findViewById<LinearLayout>(R.id.stepBarContainer).addView(iconBar)

        // create with xml
        // >> icons
        val amountsBar1 = SparseArray<String?>(4).apply {
            put(1, "-1,00€")
            put(2, "-2,00€")
            put(4, "-4,00€")
        }

        requireView().findViewById<StepBar>(R.id.stepBar1).apply {
            configure(
                nbStep = 4,
                stepMap = amountsBar1,
                keepBubbleActive = false
            )
            // Only the first step is given; the second is left to its default.
            setCurrentStep(firstStep = 3)
        }

        // same view different steps
        val amountsBar2 = SparseArray<String?>(4).apply {
            put(1, "-1€")
            put(2, "-2€")
            put(4, "-2€")
        }

        requireView().findViewById<StepBar>(R.id.stepBar2).apply {
            configure(
                nbStep = 4,
                stepMap = amountsBar2,
                keepBubbleActive = true
            )
            setCurrentStep(firstStep = 3, secondStep = 4)
        }

        // different icons mapping
        val ratiosBar3 = SparseArray<String?>(4).apply {
            put(1, "-1€")
            put(2, "-2€")
            put(4, "-2€")
            put(5, "-2€")
            put(6, "-2€")
        }

        requireView().findViewById<StepBar>(R.id.stepBar3).apply {
            // Six steps with keys 1, 2, 4, 5 and 6, leaving step 3 without a label, and current
            // steps 3 and 5.
            configure(
                nbStep = 6,
                stepMap = ratiosBar3,
                keepBubbleActive = true
            )
            setCurrentStep(firstStep = 3, secondStep = 5)
        }

        // different icons mapping
        val ratiosBar4 = SparseArray<String?>(4).apply {
            put(1, "-1€")
            put(2, "-2€")
            put(3, "-2€")
            put(4, "-2€")
            put(5, "-2€")
            put(6, "-2€")
        }

        // Every step from 1 to 6 has a label here, and the current range is 1 to 4.
        requireView().findViewById<StepBar>(R.id.stepBar4).apply {
            configure(
                nbStep = 6,
                stepMap = ratiosBar4,
                keepBubbleActive = true
            )
            setCurrentStep(firstStep = 1, secondStep = 4)
        }

        // different icons mapping
        val ratiosBar5 = SparseArray<String?>(4).apply {
            put(1, "-1€")
            put(2, "-2€")
            put(4, "-2€")
            put(5, "-2€")
            put(6, "-2€")
        }

        // No setCurrentStep call follows, so this bar keeps whatever state configure leaves it in.
        requireView().findViewById<StepBar>(R.id.stepBar5).apply {
            configure(
                nbStep = 6,
                stepMap = ratiosBar5,
                keepBubbleActive = true
            )
        }

        // different icons mapping
        val ratiosBar6 = SparseArray<String?>(4).apply {
            put(1, "-1€")
            put(2, "-2€")
            put(4, "-2€")
            put(6, "-2€")
        }

        // Keys 1, 2, 4 and 6 leave steps 3 and 5 without labels.
        requireView().findViewById<StepBar>(R.id.stepBar6).apply {
            configure(
                nbStep = 6,
                stepMap = ratiosBar6,
                keepBubbleActive = true
            )
            // Step 0 comes before the first key.
            setCurrentStep(firstStep = 0, secondStep = 5)
        }

        // different icons mapping
        val ratiosBar7 = SparseArray<String?>(4).apply {
            put(1, "-1€")
        }

        // A bar with a single step, labelled at key 1 and set as current step 1.
        requireView().findViewById<StepBar>(R.id.stepBar7).apply {
            configure(
                nbStep = 1,
                stepMap = ratiosBar7,
                keepBubbleActive = true
            )
            setCurrentStep(firstStep = 1)
        }

        requireView().findViewById<VelnemexButton>(R.id.restartAnimationButton).apply {
            setOnClickListener {
                // Inside apply, the button is the innermost receiver, so refresh() resolves to the
                // button's own member if it has one and only otherwise to the fragment's.
                refresh()
            }
        }
    }

}
