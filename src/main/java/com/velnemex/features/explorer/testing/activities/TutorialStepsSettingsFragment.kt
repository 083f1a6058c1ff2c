/*
 * Fragment that previews the offer tutorial by feeding a fixed list of every tutorial step to a
 * ViewPager2 through OfferTutorialPagerAdapter. Nothing is loaded from outside, so the pager shows
 * the same pages each time the view is created.
 */
package com.velnemex.features.explorer.testing.activities

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.velnemex.R
import com.velnemex.data.model.api.TutorialStep
import com.velnemex.ui.feature.node.datasource.OfferTutorialPagerAdapter
import com.velnemex.features.commons.fragments.BaseFragment

import kotlin.collections.listOf

class TutorialStepsSettingsFragment : BaseFragment() {

    companion object {

        fun newInstance(): TutorialStepsSettingsFragment {
            return TutorialStepsSettingsFragment()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_tutorial_steps
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The steps are handed to the adapter in this order, from Purchase through Refund, so
        // reordering the list changes the page order.
        val tutorialSteps: List<TutorialStep> =
            listOf(
                TutorialStep.Purchase(),
                TutorialStep.TakePicture(),
                TutorialStep.Scan(),
                TutorialStep.NoScan(),
                TutorialStep.SelectNoBarcodeOffer(),
                TutorialStep.Survey(),
                TutorialStep.Refund(),
            )

        // requireView() is the same view passed to onViewCreated; a fresh adapter is set each time
        // the view is created.
        requireView().findViewById<ViewPager2>(R.id.tutorialStepsViewPager).apply {
            adapter = OfferTutorialPagerAdapter(
                tutorialStepList = tutorialSteps
            )
        }
    }
}
