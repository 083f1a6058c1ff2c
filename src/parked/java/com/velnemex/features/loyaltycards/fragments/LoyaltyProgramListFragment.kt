/*
 * Shows the list of loyalty programs a scanned barcode can be attached to and forwards every user
 * action to a LoyaltyProgramListPresenter, which answers through the ILoyaltyProgramListView
 * methods below. onViewCreated reads the barcode, barcode type and add mode from the arguments,
 * then wires up the search bar, both lists, the overlay and the two custom-program rows. Only
 * after that does it build the presenter and call its onViewCreated. The presenter then drives the
 * screen: it fills the full list or the search results, toggles the overlay, asks for text through
 * dialogs and finally hands off to the check screen.
 */
package com.velnemex.features.loyaltycards.fragments

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.loggers.CrashlyticsExceptionLogger
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.adapters.LoyaltyProgramAdapter
import com.velnemex.features.commons.adapters.LoyaltyProgramData
import com.velnemex.features.commons.adapters.SearchResultsLoyaltyProgramAdapter
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.SchedulerProvider
import com.velnemex.features.commons.views.alert.EditTextAlert
import com.velnemex.features.commons.views.alert.EditTextAlertResult
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.coordinator.LoyaltyCardAddCardCoordinator
import com.velnemex.features.loyaltycards.presenters.LoyaltyProgramListPresenter
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyProgramListView
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sparrow.atoms.LoyaltyProgramView
import com.velnemex.sparrow.molecules.SearchBar
import com.shuhart.stickyheader.StickyHeaderItemDecorator
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoyaltyProgramListFragment : BaseFragment(),
        ILoyaltyProgramListView {

    companion object {
        private const val BARCODE_KEY = "barcode_key"
        private const val BARCODE_TYPE_KEY = "barcode_type_key"
        private const val ADD_MODE = "add_mode"

        /**
         * Writes the three values into the bundle from currentArguments and sets it as the
         * arguments; onViewCreated reads them back under the same keys.
         */
        fun newInstance(barcode: String, barcodeType: BarcodeType, addMode: AddMode): LoyaltyProgramListFragment = LoyaltyProgramListFragment().also {
            it.arguments = it.currentArguments.apply {
                putString(BARCODE_KEY, barcode)
                putSerializable(BARCODE_TYPE_KEY, barcodeType)
                putSerializable(ADD_MODE, addMode)
            }
        }
    }

    override val layout: Int
        get() = R.layout.activity_loyalty_program_list

    override val trackingScreenViewEvent: Event.Screen.LoyaltyCards.AddPrograms
        get() = Event.Screen.LoyaltyCards.AddPrograms

    private lateinit var presenter: LoyaltyProgramListPresenter
    private val loyaltyProgramAdapter: LoyaltyProgramAdapter = LoyaltyProgramAdapter()
    private val searchResultsLoyaltyProgramAdapter: SearchResultsLoyaltyProgramAdapter = SearchResultsLoyaltyProgramAdapter()

    @Suppress("HardCodedStringLiteral")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three arguments are required. A missing value or one of the wrong type throws
        // IllegalArgumentException, with the key name as the message.
        val barcode: String = arguments?.get(BARCODE_KEY) as? String ?: throw IllegalArgumentException(BARCODE_KEY)
        val barcodeType: BarcodeType = arguments?.get(BARCODE_TYPE_KEY) as? BarcodeType ?: throw IllegalArgumentException(BARCODE_TYPE_KEY)
        val addMode: AddMode = arguments?.get(ADD_MODE) as? AddMode ?: throw IllegalArgumentException(ADD_MODE)

        val searchBarLabel = appContext.getString(R.string.loyalty_cards_programs_choice_search_bar_label)
        val searchBarCancelLabel = appContext.getString(R.string.loyalty_cards_programs_choice_search_bar_cancel_label)
        requireView().findViewById<SearchBar>(R.id.loyaltyProgramListSearchBar).apply {
            configure(
                    label = searchBarLabel,
                    cancelLabel = searchBarCancelLabel
            )
        }

        requireView().findViewById<RecyclerView>(R.id.loyaltyProgramListRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = loyaltyProgramAdapter
            // The sticky header decorator is built on the same adapter instance, so headers come
            // from the data passed to showAllPrograms.
            StickyHeaderItemDecorator(loyaltyProgramAdapter).attachToRecyclerView(this)
        }

        requireView().findViewById<RecyclerView>(R.id.loyaltyProgramListSearchResultsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchResultsLoyaltyProgramAdapter

            // Returning false leaves the touch unconsumed, so the list still scrolls normally
            // while the presenter is told about the touch.
            setOnTouchListener { _, _ ->
                presenter.onSearchResultListTouched()
                false
            }
        }

        requireView().findViewById<View>(R.id.loyaltyProgramListTranslucentOverlay).apply {
            setOnClickListener { presenter.onTranslucentOverlayClicked() }
        }

        // This row calls onCustomProgramClicked with no text. The row below it passes what is
        // currently typed in the search bar.
        requireView().findViewById<LoyaltyProgramView>(R.id.loyaltyProgramListAddNewCardView).apply {
            val programLabel = appContext.getString(R.string.loyalty_cards_programs_choice_custom_label)
            configureForCustomProgram(programLabel, R.drawable.ic_star) {
                presenter.onCustomProgramClicked()
            }
        }

        requireView().findViewById<LoyaltyProgramView>(R.id.loyaltyProgramListAddCustomCardView).apply {
            val customLabel = appContext.getString(R.string.loyalty_cards_programs_choice_custom_label)
            configureForCustomProgram(customLabel, R.drawable.ic_plus_custom_card) {
                // The search bar text is read when the row is clicked, not when the listener is
                // set up, so it is the latest typed value.
                val searchText = requireView().findViewById<SearchBar>(R.id.loyaltyProgramListSearchBar).text
                presenter.onCustomProgramClicked(searchText)
            }
        }

        // Each stream is observed on the main thread because the handlers touch views. Each
        // subscription joins compositeDisposable, and errors are only printed.
        requireView().findViewById<SearchBar>(R.id.loyaltyProgramListSearchBar).apply {
            onCancelClicked()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = Throwable::printStackTrace,
                            onNext = {
                                presenter.onSearchBarCancelClicked()
                            })
                    .addTo(compositeDisposable)
            onFocusChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = Throwable::printStackTrace,
                            onNext = {
                                presenter.onSearchBarFocusChanged(it)
                            }
                    )
                    .addTo(compositeDisposable)
            // Each text change goes to the presenter and also relabels the custom-card row. Typing
            // "abc" makes the row show the manual-entry string formatted with "abc".
            onTextChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = Throwable::printStackTrace,
                            onNext = {
                                presenter.onSearchBarTextChanged(it)

                                val string = appContext.getString(R.string.loyalty_cards_programs_choice_search_manual_entry_label, it)
                                requireView().findViewById<LoyaltyProgramView>(R.id.loyaltyProgramListAddCustomCardView).setProgramName(string)
                            }
                    )
                    .addTo(compositeDisposable)
        }

        // The presenter is created after the listeners are wired. The loyalty cards manager comes
        // from the ApplicationManager singleton, and the other collaborators are passed in
        // directly.
        presenter = LoyaltyProgramListPresenter(
                view = this,
                barcode = barcode,
                barcodeType = barcodeType,
                loyaltyCardsManager = ApplicationManager.getInstance().loyaltyCardsManager,
                analyticInterface = TrackingHelper,
                context = appContext,
                addMode = addMode,
                schedulerProvider = SchedulerProvider(),
                logger = CrashlyticsExceptionLogger
        )

        // Both lists share the same click handler
        val programClickedCallback: (LoyaltyProgramData.Item) -> Unit = { programItem ->
            presenter.onProgramClicked(programItem)
        }
        // Both adapters get the same lambda, so picking a program from the full list or from the
        // search results takes the same presenter path.
        loyaltyProgramAdapter.onProgramClicked = programClickedCallback
        searchResultsLoyaltyProgramAdapter.onProgramClicked = programClickedCallback

        // Called last, so any view method the presenter calls right away finds the adapters and
        // click callbacks already in place.
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // The presenter is told first, while the view still exists, and only then does the base
        // class tear the view down.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * GONE rather than INVISIBLE, so a hidden overlay takes no layout space and receives no
     * clicks.
     */
    override fun showTranslucentOverlay(visible: Boolean) {
        requireView().findViewById<View>(R.id.loyaltyProgramListTranslucentOverlay).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Replaces the whole data set, and notifyDataSetChanged rebinds every row. Sticky headers
     * update from the same data.
     */
    override fun showAllPrograms(dataList: List<LoyaltyProgramData>) {
        loyaltyProgramAdapter.setItems(dataList)
        loyaltyProgramAdapter.notifyDataSetChanged()
    }

    /**
     * The results group is made visible before the items load, so each call both shows and
     * refreshes the results.
     */
    override fun showSearchResults(dataList: List<LoyaltyProgramData>) {
        requireView().findViewById<View>(R.id.loyaltyProgramListSearchResultsGroup).apply {
            visibility = View.VISIBLE
        }

        searchResultsLoyaltyProgramAdapter.setItems(dataList)
        searchResultsLoyaltyProgramAdapter.notifyDataSetChanged()
    }

    /**
     * Only hides the group. The adapter keeps its items until the next showSearchResults call.
     */
    override fun hideSearchResults() {
        requireView().findViewById<View>(R.id.loyaltyProgramListSearchResultsGroup).apply {
            visibility = View.GONE
        }
    }

    override fun clearSearchFocus() {
        // The keyboard is hidden before focus is cleared from the search bar.
        hideSoftKeyboard()
        requireView().findViewById<SearchBar>(R.id.loyaltyProgramListSearchBar).apply {
            clearFocus()
        }
    }

    /**
     * The retry button's action calls back into the presenter. The returned stream must be
     * subscribed for the alert to run, and its subscription is kept in compositeDisposable.
     */
    override fun showRetry(throwable: Throwable) {
        alertDisplayer.showError(throwable, appContext.getString(R.string.common_error_alert_retry_button)) {
            presenter.onRetryClicked()
        }
                .subscribe()
                .addTo(compositeDisposable)
    }

    /**
     * Returns a Maybe that emits the typed name when the positive button is used and completes
     * empty on any other result. Input is capped at 30 characters.
     */
    override fun showCustomProgramInput(): Maybe<String> {
        val title = appContext.getString(R.string.loyalty_cards_programs_choice_popup_title_label)
        val hint = appContext.getString(R.string.loyalty_cards_programs_choice_popup_hint_label)
        val validationLabel = appContext.getString(R.string.loyalty_cards_programs_choice_popup_validation_button)
        val cancelLabel = appContext.getString(R.string.loyalty_cards_programs_choice_popup_cancel_button)
        return EditTextAlert.show(
                fragmentManager = requireFragmentManager(),
                title = title,
                hint = hint,
                maxLength = 30,
                positiveLabel = validationLabel,
                negativeLabel = cancelLabel
        ).flatMapMaybe {
            // Every result that is not Positive, whatever its subtype, maps to an empty Maybe, so
            // callers only ever see a confirmed value.
            when (it) {
                is EditTextAlertResult.Positive -> Maybe.just(it.value)
                else -> Maybe.empty<String>()
            }
        }
    }

    /**
     * Prefills the field with the scanned barcode, limits it to digits with the presenter's min
     * and max lengths, and puts the program name into the description. Because cancelable is
     * false, the dialog ends only through one of its two buttons.
     */
    override fun showBarcodeConfirmation(barcode: String, minLength: Int, maxLength: Int, programName: String): Maybe<String> {
        val title = getString(R.string.loyalty_cards_programs_choice_wrong_type_popup_title_label)
        val description = getString(R.string.loyalty_cards_programs_choice_wrong_type_popup_description_label, programName)
        val hint = getString(R.string.loyalty_cards_programs_choice_wrong_type_popup_number_field_label)
        val confirm = getString(R.string.loyalty_cards_programs_choice_wrong_type_popup_confirm_button)
        val cancel = getString(R.string.loyalty_cards_programs_choice_wrong_type_popup_cancel_button)
        return EditTextAlert.show(
                fragmentManager = requireFragmentManager(),
                title = title,
                description = description,
                cancelable = false,
                hint = hint,
                text = barcode,
                minLength = minLength,
                maxLength = maxLength,
                inputType = InputType.TYPE_CLASS_NUMBER,
                positiveLabel = confirm,
                negativeLabel = cancel
        ).flatMapMaybe {
            // Same mapping as in showCustomProgramInput: only a Positive result emits the edited
            // barcode, and anything else completes empty.
            when (it) {
                is EditTextAlertResult.Positive -> Maybe.just(it.value)
                else -> Maybe.empty<String>()
            }
        }
    }

    override fun goToCheckScreen(loyaltyCardCreation: LoyaltyCardCreation, addMode: AddMode) {
        // Navigation is handed to the coordinator singleton, along with the built creation data
        // and the add mode this fragment was opened with.
        LoyaltyCardAddCardCoordinator.getInstance().showCheckScreen(loyaltyCardCreation, addMode)
    }
}
