/*
 * Runs the country-selection step of registration. onCreate builds a RegisterCountryPresenter from
 * Koin-resolved dependencies and a RegisterData from a named "Register" scope. onViewCreated sets
 * the labels and click listeners, then hands control to the presenter. The presenter calls back
 * through the IRegisterCountryView methods to refresh the selector, open the market picker or move
 * to the next page. The picker's choice returns through an Rx subscription to
 * presenter.onMarketSelected. The presenter must exist before onViewCreated, because the listeners
 * and the final call use it.
 */
package com.velnemex.features.start.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velnemex.R
import com.velnemex.core.managers.IDebugRepository
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.IMarketProvider
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.IMarketPickerView
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.start.data.RegisterData
import com.velnemex.features.start.listener.IRegisterNavigationController
import com.velnemex.features.start.presenters.IRegisterCountryView
import com.velnemex.features.start.presenters.RegisterCountryPresenter
import com.velnemex.sparrow.atoms.MarketChoiceAlert
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.named

class RegisterCountryFragment : BaseFragment(), IRegisterCountryView {

    override fun getTrackingScreenViewEvent(): Event.Screen.Register.CountrySelection =
        Event.Screen.Register.CountrySelection

    /**
     * Assigned in onCreate, which runs before onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: RegisterCountryPresenter

    /**
     * Lazy, so the Koin scope is queried on first use in onViewCreated or a callback, not when the
     * fragment is constructed.
     */
    private val stringProvider by lazy { getKoinScope().get<IStringProvider>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val schedulerProvider: ISchedulerProvider = getKoinScope().get()
        val marketHandler: IMarketHandler = getKoinScope().get()
        val analyticInterface: AnalyticInterface = getKoinScope().get()
        val debugRepository: IDebugRepository = getKoinScope().get()
        val marketProvider: IMarketProvider = getKoinScope().get()
        // getOrCreateScope reuses an existing scope with the id "Register" when there is one.
        // Other callers using that id therefore get the same scope, from which this RegisterData
        // is resolved.
        val registerData: RegisterData =
            getKoin().getOrCreateScope("Register", named("Register Scope")).get()
        presenter = RegisterCountryPresenter(
            this,
            analyticInterface,
            marketHandler,
            schedulerProvider,
            debugRepository,
            marketProvider,
            registerData
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.registerMarketTitle).text =
            stringProvider.getString(R.string.register_market_information_label)
        view.findViewById<TextView>(R.id.registerMarketHint).text =
            stringProvider.getString(R.string.register_market_selection_title_label)
        view.findViewById<SparrowButton>(R.id.registerMarketNextButton).text =
            stringProvider.getString(R.string.register_market_continue_button)
        view.findViewById<TextView>(R.id.registerMarketJoke).text =
            stringProvider.getString(R.string.register_market_joke_label)

        // The listeners only forward clicks; selection and navigation decisions belong to the
        // presenter.
        view.findViewById<SparrowButton>(R.id.registerMarketNextButton)
            .setOnClickListener { presenter.onNextClicked() }
        view.findViewById<SparrowMarketSelectorView>(R.id.registerMarketSelector)
            .setOnClickListener { presenter.onMarketSelectorClicked() }

        // Called last, after labels and listeners are in place, so any callback the presenter
        // triggers finds a ready view.
        presenter.onViewCreated()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_register_market
    }

    /**
     * Uses view!!, so it throws NullPointerException when the fragment has no view, for example
     * before onViewCreated. It repeats the four labels from onViewCreated, then shows the market's
     * name, resolved from its string resource id, with its flag.
     */
    override fun updateMarketSelector(marketData: IMarketPickerView.MarketData) {
        view!!.findViewById<TextView>(R.id.registerMarketTitle).text =
            stringProvider.getString(R.string.register_market_information_label)
        view!!.findViewById<TextView>(R.id.registerMarketHint).text =
            stringProvider.getString(R.string.register_market_selection_title_label)
        view!!.findViewById<SparrowButton>(R.id.registerMarketNextButton).text =
            stringProvider.getString(R.string.register_market_continue_button)
        view!!.findViewById<TextView>(R.id.registerMarketJoke).text =
            stringProvider.getString(R.string.register_market_joke_label)
        view!!.findViewById<SparrowMarketSelectorView>(R.id.registerMarketSelector).setMarket(
                stringProvider.getString(marketData.name),
                marketData.flagDrawable
            )
    }

    override fun showMarketPicker(marketDataList: List<IMarketPickerView.MarketData>) {
        // Each market keeps its id and flag while its name resource is resolved to text, so the
        // alert shows readable names.
        val list = marketDataList.map {
            MarketChoiceAlert.AlertMarketItem(it.id, it.flagDrawable, stringProvider.getString(it.name))
        }
        // Each selection emitted by the alert goes to presenter.onMarketSelected. The subscription
        // is held in compositeDisposable and stays active until that container is cleared or
        // disposed.
        MarketChoiceAlert.show(
            parentFragmentManager,
            list,
            stringProvider.getString(R.string.register_market_selection_title_label)
        )
            .subscribe { presenter.onMarketSelected(it) }
            .addTo(compositeDisposable)
    }

    /**
     * The unchecked cast throws ClassCastException if the host activity does not implement
     * IRegisterNavigationController.
     */
    override fun goToNextPage() {
        (activity as IRegisterNavigationController).showRegisterChoice()
    }

    companion object {
        const val NAME = "REGISTER_COUNTRY_FRAGMENT"

        /**
         * Takes no arguments, so the fragment gets all its state from Koin and the presenter, not
         * from a Bundle.
         */
        @JvmStatic
        fun newInstance(): RegisterCountryFragment {
            return RegisterCountryFragment()
        }
    }
}
