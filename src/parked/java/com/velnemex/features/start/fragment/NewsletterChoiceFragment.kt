/*
 * Shows the newsletter opt-in step of registration: it fills the title, subtitle, footer and two
 * buttons from the string provider and reports the user's yes or no to a
 * NewsletterChoicePresenter. The presenter is built in onCreate, before any view exists. It takes
 * its RegisterData from the Koin scope with id "Register", so it resolves from the same scope as
 * other lookups of that id. When the presenter calls goToNextPage, the host activity, cast to
 * IRegisterNavigationController, finishes with the account-created result.
 */
package com.velnemex.features.start.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velnemex.R
import com.velnemex.core.managers.IRegisterHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.start.data.RegisterData
import com.velnemex.features.start.listener.IRegisterNavigationController
import com.velnemex.features.start.presenters.INewsletterChoiceView
import com.velnemex.features.start.presenters.NewsletterChoicePresenter
import com.velnemex.sparrow.atoms.SparrowButton
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.named
import kotlin.jvm.JvmStatic

class NewsletterChoiceFragment : BaseFragment(), INewsletterChoiceView {

    private val stringProvider: IStringProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<IStringProvider>()
    }

    /**
     * Assigned in onCreate, which runs before onViewCreated, so it is set by the time either
     * button listener can fire.
     */
    private lateinit var presenter: NewsletterChoicePresenter

    companion object {
        @JvmStatic
        fun newInstance(): NewsletterChoiceFragment {
            return NewsletterChoiceFragment()
        }

        const val NAME = "NEWSLETTER_CHOICE_FRAGMENT"
    }

    override fun getLayout() = R.layout.fragment_newsletter_choice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getOrCreateScope reuses the scope with id "Register" if it already exists and creates it
        // otherwise. RegisterData is therefore resolved from that shared scope, not from this
        // fragment's own Koin scope.
        this.presenter = NewsletterChoicePresenter(
            this,
            getKoinScope().get<IRegisterHandler>(),
            getKoinScope().get<ISchedulerProvider>(),
            getKoinScope().get<AnalyticInterface>(),
            getKoin().getOrCreateScope("Register", named("Register Scope")).get<RegisterData>()
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val title: TextView = requireView().findViewById(R.id.newsletterChoiceTitle) as TextView
        title.text = this.stringProvider.getString(R.string.newsletter_choice_title_label)

        val subtitle: TextView = requireView().findViewById(R.id.newsletterChoiceSubtitle) as TextView
        subtitle.text = this.stringProvider.getString(R.string.newsletter_choice_subtitle_label)

        val joke: TextView = requireView().findViewById(R.id.newsletterChoiceJoke) as TextView
        joke.text = this.stringProvider.getString(R.string.newsletter_choice_footer_label)

        val positiveButton: SparrowButton = requireView().findViewById(R.id.newsletterChoicePositiveButton) as SparrowButton
        positiveButton.text = this.stringProvider.getString(R.string.newsletter_choice_positive_button)
        // Opt-in passes true here and opt-out below passes false, both to the same presenter
        // method.
        positiveButton.setOnClickListener {
            this.presenter.onNewsletterChoice(true)
        }

        val negativeButton: SparrowButton = requireView().findViewById(R.id.newsletterChoiceNegativeButton) as SparrowButton
        negativeButton.text = this.stringProvider.getString(R.string.newsletter_choice_negative_button)
        negativeButton.setOnClickListener {
            this.presenter.onNewsletterChoice(false)
        }
    }

    /**
     * The host activity must implement IRegisterNavigationController, or this cast throws.
     */
    override fun goToNextPage() {
        (this.activity as IRegisterNavigationController).finishWithAccountCreatedResult()
    }

    override fun getTrackingScreenViewEvent() = Event.Screen.Register.NewsletterChoice
}
