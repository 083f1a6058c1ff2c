/*
 * Shows a three-slide "how it works" tutorial in a ViewPager with a circle page indicator. It
 * reports the HowItWorks screen event and sets the header title when hosted by
 * VelnemexClubActivity. The slides are built from string and drawable resources in onViewCreated
 * and passed to TutorialPagerAdapter.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.ImageContent
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.preferences.adapters.TutorialPagerAdapter
import com.velnemex.features.preferences.data.TutorialSlideData
import com.velnemex.features.profile.navigators.VelnemexClubActivity
import com.velnemex.sparrow.atoms.CirclePageIndicator

class GamificationHowItWorksFragment : BaseFragment() {
    /**
     * Overrides the base class hook with the HowItWorks screen event of the club.
     */
    override fun getTrackingScreenViewEvent() = Event.Screen.VelnemexClub.HowItWorks
    override fun getLayout() = R.layout.fragment_gamification_how_it_works

    /**
     * The title is set only when hosted by VelnemexClubActivity. The safe cast leaves any other
     * host's header untouched.
     */
    override fun onResume() {
        (requireActivity() as? VelnemexClubActivity)?.setHeaderTitle(resources.getString(R.string.gamification_how_it_works_headline_label))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each slide pairs a title and description string with a drawable identifier.
        // requireContext() throws if the fragment is not attached, which cannot happen during
        // onViewCreated.
        val tutorialSlides = ArrayList<TutorialSlideData>()
        tutorialSlides.add(
            TutorialSlideData(
                requireContext().getString(R.string.gamification_how_it_works_first_title_label),
                requireContext().getString(R.string.gamification_how_it_works_first_description_label),
                ImageContent.Identifier(R.drawable.img_telescope)
            )
        )
        tutorialSlides.add(
            TutorialSlideData(
                requireContext().getString(R.string.gamification_how_it_works_second_title_label),
                requireContext().getString(R.string.gamification_how_it_works_second_description_label),
                ImageContent.Identifier(R.drawable.img_three_stars)
            )
        )
        tutorialSlides.add(
            TutorialSlideData(
                requireContext().getString(R.string.gamification_how_it_works_third_title_label),
                requireContext().getString(R.string.gamification_how_it_works_third_description_label),
                ImageContent.Identifier(R.drawable.img_two_gifts)
            )
        )

        // The pager is given its adapter before the indicator is bound to it.
        requireView().findViewById<ViewPager>(R.id.howItWorksViewPager).also {
            it.adapter = TutorialPagerAdapter(tutorialSlides)
        }

        requireView().findViewById<CirclePageIndicator>(R.id.howItWorksPageIndicator).also {
            // The pager is looked up again by the same id, so the indicator binds to the pager
            // that already holds the tutorial adapter.
            it.setViewPager(requireView().findViewById(R.id.howItWorksViewPager))
        }

    }

}
