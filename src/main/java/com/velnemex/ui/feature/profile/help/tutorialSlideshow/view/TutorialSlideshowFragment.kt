/*
 * This fragment shows the tutorial slideshow. In onViewCreated it picks one of two header layouts
 * from a flag stored in its arguments, then starts the presenter. The presenter calls showData
 * back during that start, and showData puts the slides into a pager adapter and ties the page
 * indicator to the pager. The presenter is injected with this fragment as its view.
 */
package com.velnemex.ui.feature.profile.help.tutorialSlideshow.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentTutorialSlideshowBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.actions.MainHeaderView
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.TutorialSlideData
import com.velnemex.ui.feature.profile.help.tutorialSlideshow.presenter.TutorialSlideshowPresenter
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.datasource.TutorialPagerAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The defaults differ: constructing directly shows the secondary header, while create() shows the
 * main header. The choice is kept in the arguments, so it survives the fragment's recreation.
 */
class TutorialSlideshowFragment :
    BaseFragment(R.layout.fragment_tutorial_slideshow),
    TutorialSlideshowViewContract {

    /**
     * The flag is read from the arguments on each access rather than cached.
     */
    private val showDefaultHeader: Boolean
        get() = currentArguments.getBoolean(SHOW_DEFAULT_HEADER)

    // region Binding
    private val binding by viewBinding(FragmentTutorialSlideshowBinding::bind)
    // endregion

    // region Dependencies
    private val presenter: TutorialSlideshowPresenter by inject {
        // This fragment is passed to Koin as the presenter's view. The presenter is created
        // lazily, on first access.
        parametersOf(this)
    }
    // endregion

    companion object {
        /**
         * The same key is used for writing the flag in create() and reading it back.
         */
        private const val SHOW_DEFAULT_HEADER = "showDefaultHeader"

        fun create(showDefaultHeader: Boolean = true): TutorialSlideshowFragment {
            return TutorialSlideshowFragment().apply { arguments = bundleOf(SHOW_DEFAULT_HEADER to showDefaultHeader) }
        }
    }

    // region Fragment life cycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            if (showDefaultHeader) {
                // Each branch sets both headers explicitly, so what is shown does not depend on
                // the layout's default visibility.
                secondaryHeader.isGone = true
                mainHeader.isVisible = true
                mainHeader.setStringSourceTitle(
                    StringSource.Res(R.string.how_it_works_header_label)
                )
            } else {
                mainHeader.isGone = true
                secondaryHeader.isVisible = true
                secondaryHeader.configure(
                    MainHeaderView.Header.LogoWithProfileButtons(
                        icon = ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_person)
                    ) {
                        // The profile button logs the navigation with its origin before opening
                        // the profile screen.
                        trackingHelper.logEvent(
                            TrackingEventType.Action.Navigation.ClickOnProfileTab(
                                origin = "How it works"
                            )
                        )
                        // If the fragment is no longer attached when the button is tapped, the
                        // navigation is skipped.
                        context?.let { startActivity(ProfileActivity.newIntent(it)) }
                    }
                )
                // The tab title label is only turned on in this branch. In the other branch it is
                // left as the layout sets it.
                tabTitleHeader.isVisible = true
                tabTitleHeader.configure(
                    MainHeaderView.Header.Label(
                        StringSource.Res(
                            R.string.how_it_works_header_label
                        )
                    )
                )
            }
            // This call comes last, after the headers are set up. The presenter calls showData
            // synchronously, and showData needs the binding that is valid here.
            presenter.onViewCreated()
        }
    }
    // endregion

    // region TutorialSlideshowViewContract implementation
    override fun showData(tutorialSlideList: List<TutorialSlideData>) {
        // Each call replaces the pager's adapter, then binds the indicator to the same pager
        // again.
        binding.slideshowViewPager.adapter = TutorialPagerAdapter(tutorialSlideList)
        binding.slideshowPageIndicator.setViewPager(binding.slideshowViewPager)
    }
    // endregion
}
