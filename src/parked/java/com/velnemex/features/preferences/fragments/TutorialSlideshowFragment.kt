/*
 * Shows a paged tutorial slideshow whose slides come from a TutorialSlideshowPresenter. The
 * presenter is created with a string provider when the fragment is constructed. onViewCreated sets
 * the header and asks the presenter for data, and the presenter delivers the slides through
 * showData.
 */
package com.velnemex.features.preferences.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.preferences.adapters.TutorialPagerAdapter
import com.velnemex.features.preferences.data.TutorialSlideData
import com.velnemex.features.preferences.iviews.ITutorialSlideshowView
import com.velnemex.features.preferences.presenters.TutorialSlideshowPresenter
import kotlinx.android.synthetic.main.fragment_tutorial_slideshow.*
import org.koin.android.ext.android.getKoinScope

class TutorialSlideshowFragment : BaseFragment(), ITutorialSlideshowView
{
    private val presenter: TutorialSlideshowPresenter
    override val trackingScreenViewEvent = Event.Screen.Profile.HelpTutorial
    override val layout = R.layout.fragment_tutorial_slideshow

    init
    {
        // The provider is resolved in the initializer, at construction time, before any lifecycle
        // callback runs.
        val stringProvider = getKoinScope().get<IStringProvider>()
        presenter = TutorialSlideshowPresenter(this, stringProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The header title is set before the presenter is asked for slides.
        tutorialHeaderView.setTitle(resources.getString(R.string.how_it_works_header_label))

        presenter.onViewCreated()
    }

    override fun showData(tutorialSlideList: List<TutorialSlideData>)
    {
        // The adapter is set before the indicator is bound, so the pager already holds its pages
        // when it is handed over.
        tutorialSlideshowViewPager.adapter = TutorialPagerAdapter(tutorialSlideList)
        tutorialSlideshowPageIndicator.setViewPager(tutorialSlideshowViewPager)
    }
}
