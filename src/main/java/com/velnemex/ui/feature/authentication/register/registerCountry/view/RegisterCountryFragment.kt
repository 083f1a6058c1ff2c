/*
 * Binds the country-selection register screen to its presenter: the fragment subscribes to
 * presenter outputs, renders the chosen market, shows a market choice dialog, applies a market
 * locale and sends user actions back as presenter inputs. Every subscription goes into
 * compositeDisposable and is set up before presenter.inputs.onViewCreated is called, so any output
 * produced in response already has an observer. A locale update is reported through
 * onLocaleUpdated only after the context locale has changed.
 */
package com.velnemex.ui.feature.authentication.register.registerCountry.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentRegisterMarketBinding
import com.velnemex.extension.observe
import com.velnemex.extension.updateLocale
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.atoms.MarketChoiceAlert
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.ui.feature.authentication.home.MarketPickerViewContract
import com.velnemex.ui.feature.authentication.register.RegisterNavigationControllerContract
import com.velnemex.ui.feature.authentication.register.registerCountry.presenter.RegisterCountryPresenterContract
import com.velnemex.ui.shared.base.BaseFragment
import org.koin.core.component.inject

class RegisterCountryFragment : BaseFragment(R.layout.fragment_register_market), RegisterCountryFragmentContract {

    /**
     * View binding for fragment_register_market, created through the fragment viewBinding
     * delegate.
     */
    private val binding by viewBinding(FragmentRegisterMarketBinding::bind)

    /**
     * Screen event type this fragment supplies through its BaseFragment override.
     */
    override val trackingScreenViewEvent = TrackingEventType.Screen.Register.CountrySelection

    /**
     * Resolved through Koin, which the contract interface makes available by extending
     * KoinComponent.
     */
    private val presenter: RegisterCountryPresenterContract by inject()

    /**
     * The host activity is cast on first use, which happens when goToNextPage emits, and the cast
     * throws if the activity does not implement the contract.
     */
    private val navigationController: RegisterNavigationControllerContract by lazy {
        activity as RegisterNavigationControllerContract
    }

    companion object {
        fun newInstance() = RegisterCountryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The class name prefixes each errorDescription, so a failing stream can be told apart.
        val tag = this::class.simpleName
        presenter.outputs.goToNextPage
                .observe(disposable = compositeDisposable, errorDescription = "$tag::goToNextPage") {
                    navigationController.showRegisterChoice()
                }
        // Show the market choice dialog and forward the picked market id to the presenter
        presenter.outputs.showMarketPicker.map { marketData ->
            marketData.map { MarketChoiceAlert.AlertMarketItem(it.id, it.flagDrawable, StringSource.Res(it.name)) }
        }.flatMapSingle { marketChoices ->
            MarketChoiceAlert.show(parentFragmentManager, marketChoices)
        }.observe(disposable = compositeDisposable, errorDescription = "$tag::showMarketPicker") { marketId ->
            presenter.inputs.onMarketChanged(marketId)
        }
        // Each emitted market redraws the selector and the static labels.
        presenter.outputs.refreshView
                .observe(disposable = compositeDisposable, errorDescription = "$tag::refreshView") {
                    configureView(it)
                }
        presenter.outputs.updateContextLocale
                .observe(disposable = compositeDisposable, errorDescription = "$tag::updateContextLocale") { marketLocale ->
                    requireContext().updateLocale(marketLocale)
                    // The presenter is told only after the locale has been applied to the context.
                    presenter.inputs.onLocaleUpdated()
                }
        // Called last so that every output above has a subscriber before the presenter starts
        // producing.
        presenter.inputs.onViewCreated()
    }

    /**
     * Runs on every refreshView emission. setOnClickListener replaces any earlier listener, so
     * repeated calls do not stack click handlers.
     */
    private fun configureView(market: MarketPickerViewContract.MarketData) {
        binding.run {
            registerMarketSelector.configure(
                SparrowMarketSelectorView.MarketSelectorData(StringSource.Res(market.name), DrawableSource.Res(market.flagDrawable))
            )
            registerMarketSelector.setOnClickListener { presenter.inputs.onMarketSelectorClicked() }
            registerMarketHint.applyStringSource(
                StringSource.Res(R.string.register_market_selection_title_label)
            )
            registerMarketNextButton.setButtonText(
                StringSource.Res(R.string.register_market_continue_button)
            )
            registerMarketNextButton.setOnClickListener { presenter.inputs.onNextButtonClicked() }
            registerMarketTitle.run {
                isVisible = true
                applyStringSource(
                    StringSource.Res(R.string.register_market_heading_title)
                )
                // Marks the title as a heading for accessibility services.
                accessibilityCompat { _, info ->
                    info.isHeading = true
                }
            }
            registerMarketSubtitle.run {
                isVisible = true
                applyStringSource(
                    StringSource.Res(R.string.register_market_information_label)
                )
            }
            registerMarketJoke.run {
                isVisible = true
                applyStringSource(
                    StringSource.Res(R.string.register_market_joke_label)
                )
            }
        }
    }

}
