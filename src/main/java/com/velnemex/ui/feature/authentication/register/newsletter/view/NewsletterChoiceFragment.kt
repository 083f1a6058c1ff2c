/*
 * Shows the newsletter opt-in step at the end of registration and passes the user's yes or no to
 * an injected presenter. The fragment wires its buttons and then calls the presenter. The
 * presenter calls back through NewsletterChoiceViewContract to fill in the texts, start the
 * notification-permission check and leave the flow. The permission launcher is created with the
 * fragment so it is ready whenever the presenter asks for a permission request.
 */
package com.velnemex.ui.feature.authentication.register.newsletter.view

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentNewsletterChoiceBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.NotificationPermissionHelper
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.ui.feature.authentication.register.RegisterNavigationControllerContract
import com.velnemex.ui.feature.authentication.register.newsletter.presenter.NewsletterChoicePresenter
import com.velnemex.ui.shared.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NewsletterChoiceFragment : BaseFragment(R.layout.fragment_newsletter_choice), NewsletterChoiceViewContract {

    private val binding by viewBinding(FragmentNewsletterChoiceBinding::bind)

    override val trackingScreenViewEvent: TrackingEventType.Screen.Register.NewsletterChoice =
        TrackingEventType.Screen.Register.NewsletterChoice

    /**
     * Resolved lazily by Koin on first use, with this fragment passed as a parameter so the
     * presenter can call the view methods below.
     */
    private val presenter: NewsletterChoicePresenter by inject {
        parametersOf(this)
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created. The granted or denied result is not acted on here.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { _ ->
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the title as a heading for accessibility services.
        binding.newsletterChoiceTitle.accessibilityCompat { _, info ->
            info.isHeading = true
        }
        binding.newsletterChoicePositiveButton.setOnClickListener {
            presenter.onNewsletterChoice(true)
        }
        binding.newsletterChoiceNegativeButton.setOnClickListener {
            presenter.onNewsletterChoice(false)
        }

        // Runs after the listeners are attached, so the view is already wired when the presenter
        // calls configure or other view methods.
        presenter.onViewCreated()
    }

    override fun configure(showHintLabel: Boolean) {
        with(binding) {
            newsletterChoiceTitle.applyStringSource(
                StringSource.Res(R.string.newsletter_choice_heading_title)
            )
            newsletterChoiceSubtitle.applyStringSource(
                StringSource.Res(R.string.newsletter_choice_title_label)
            )
            newsletterChoiceFooter.applyStringSource(
                StringSource.Res(R.string.newsletter_choice_footer_label)
            )
            newsletterChoicePositiveButton.setButtonText(
                StringSource.Res(R.string.newsletter_choice_positive_button)
            )
            newsletterChoiceNegativeButton.setButtonText(
                StringSource.Res(R.string.newsletter_choice_negative_button)
            )

            // Only ever shows the hint. Passing false leaves its visibility as the layout sets it.
            if (showHintLabel) {
                newsletterChoiceHint.isVisible = true
                newsletterChoiceHint.applyStringSource(
                    StringSource.Res(R.string.newsletter_choice_subtitle_label)
                )
            }
        }
    }

    override fun checkNotificationPermission() {
        // The presenter is told only when the helper reports that a request is needed. Otherwise
        // the call does nothing.
        if (NotificationPermissionHelper.shouldRequestNotificationPermission(requireContext())) {
            presenter.onRequestNotificationPermission()
        }
    }

    override fun requestNotificationPermission() {
        // Hands over the launcher registered at construction, so the request goes through that
        // registration.
        NotificationPermissionHelper.requestNotificationPermission(this, requestPermissionLauncher)
    }

    /**
     * The host activity must implement RegisterNavigationControllerContract, or this cast throws a
     * ClassCastException.
     */
    override fun goToNextPage() {
        (activity as RegisterNavigationControllerContract).finishWithAccountCreatedResult()
    }


    companion object {

        const val NAME = "NEWSLETTER_CHOICE_FRAGMENT"

        @JvmStatic
        fun newInstance(): NewsletterChoiceFragment {
            return NewsletterChoiceFragment()
        }
    }

}
