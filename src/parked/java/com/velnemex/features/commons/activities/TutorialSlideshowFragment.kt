/*
 * Shows the how-it-works tutorial as a swipeable slideshow. Once the view exists, it sets an
 * upper-cased headline, fills the pager with the pages for TutorialType.HowToTutorial, and then
 * binds a circle page indicator to that same pager.
 */
package com.velnemex.features.commons.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.TutorialType
import com.velnemex.features.commons.adapters.TutorialPagerAdapter
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.sparrow.atoms.CirclePageIndicator

class TutorialSlideshowFragment : BaseFragment() {

    /**
     * Reports this screen to tracking as the profile help tutorial screen.
     */
    override fun getTrackingScreenViewEvent() = Event.Screen.Profile.HelpTutorial

    override fun getLayout(): Int = R.layout.fragment_tutorial_slideshow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toUpperCase applies the device's default locale to the translated header.
        requireView().findViewById<TextView>(R.id.headlineTextView).text = getString(R.string.how_it_works_header_label).toUpperCase()
        // context!! throws if the fragment is not attached.
        requireView().findViewById<ViewPager>(R.id.tutorialSlideshowViewPager).adapter = TutorialPagerAdapter(context!!, TutorialType.HowToTutorial())
        // The indicator is bound to the same pager whose adapter was set on the line before.
        requireView().findViewById<CirclePageIndicator>(R.id.tutorialSlideshowPageIndicator).setViewPager(requireView().findViewById<ViewPager>(R.id.tutorialSlideshowViewPager))

    }
}
