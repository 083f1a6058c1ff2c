/*
 * Shows a three-page tutorial explaining the club's gamification. onViewCreated builds the slides
 * and hands them to a pager adapter, then links a page indicator to that pager. On every resume
 * the host's header title is set, but only when the activity implements HeaderNavigator. The
 * screen is tracked through the declared screen-view event.
 */
package com.velnemex.ui.feature.profile.velnemexClub.howItWorks.view

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentGamificationHowItWorksBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.TutorialSlideData
import com.velnemex.ui.feature.profile.velnemexClub.HeaderNavigator
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.datasource.TutorialPagerAdapter

class GamificationHowItWorksFragment :
    BaseFragment(R.layout.fragment_gamification_how_it_works) {

    /**
     * The screen-view event this screen reports through BaseFragment.
     */
    override val trackingScreenViewEvent: TrackingEventType.Screen.VelnemexClub.HowItWorks =
        TrackingEventType.Screen.VelnemexClub.HowItWorks
    private val binding by viewBinding(FragmentGamificationHowItWorksBinding::bind)

    /**
     * Setting the title on each resume restores it when the user returns from another screen. The
     * safe cast makes this a no-op for hosts without a header.
     */
    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitleRes(R.string.gamification_how_it_works_headline_label)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each slide takes a title, a description and an image, in that order. Their order in the
        // list passed to the adapter is the page order.
        val firstSlide = TutorialSlideData(
            StringSource.Res(R.string.gamification_how_it_works_first_title_label),
            StringSource.Res(R.string.gamification_how_it_works_first_description_label),
            ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_telescope)
        )
        val secondSlide = TutorialSlideData(
            StringSource.Res(R.string.gamification_how_it_works_second_title_label),
            StringSource.Res(R.string.gamification_how_it_works_second_description_label),
            ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_three_stars)
        )
        val thirdSlide = TutorialSlideData(
            StringSource.Res(R.string.gamification_how_it_works_third_title_label),
            StringSource.Res(R.string.gamification_how_it_works_third_description_label),
            ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_two_gifts)
        )
        binding.howItWorksViewPager.adapter = TutorialPagerAdapter(listOf(firstSlide, secondSlide, thirdSlide))
        // This runs after the adapter is assigned, so the pager already holds the three slides
        // when the indicator is linked to it.
        binding.howItWorksPageIndicator.setViewPager(binding.howItWorksViewPager)
    }
}
