/*
 * Lets the user pick a loyalty program for a scanned barcode. It shows a full program list with
 * sticky headers and a search-results layer on top of it, and it sends each user event to a
 * presenter, which calls back through the view contract methods below. The flow starts in
 * newInstance, which packs the barcode, its type and the add mode into the arguments.
 * onViewCreated reads them back, wires views and Rx streams, then calls presenter.setup followed
 * by presenter.onViewCreated. The text-input dialogs are coroutine blocks exposed as
 * Maybe<String>, so the presenter can chain on what the user typed.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.databinding.ActivityLoyaltyProgramListBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.sparrow.actions.alerts.GenericTextFieldAlertData
import com.velnemex.sparrow.actions.alerts.GenericTextFieldAlertView
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.loyaltyCard.LoyaltyCardAddCardCoordinator
import com.velnemex.ui.feature.loyaltyCard.datasource.LoyaltyProgramAdapter
import com.velnemex.ui.feature.loyaltyCard.datasource.SearchResultsLoyaltyProgramAdapter
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.model.LoyaltyProgramData
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyProgramListPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.BottomAlertDialogFragment
import com.shuhart.stickyheader.StickyHeaderItemDecorator
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxMaybe
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Passive view: it holds no selection state itself; visibility and content change only when the
 * presenter calls the contract methods.
 */
class LoyaltyProgramListFragment :
        BaseFragment(R.layout.activity_loyalty_program_list),
        LoyaltyProgramListViewContract {

    // region implementation

    private val binding: ActivityLoyaltyProgramListBinding by viewBinding(
        ActivityLoyaltyProgramListBinding::bind
    )
    /**
     * Lazily resolved with this fragment as parameter, so the presenter receives the view contract
     * it calls back on; first resolved in onViewCreated.
     */
    private val presenter: LoyaltyProgramListPresenter by inject {
        parametersOf(this)
    }

    /**
     * Lazy, so requireContext() runs only on first use in showRetry, and the fragment must be
     * attached by then.
     */
    private val alertDisplayer: AlertDisplayerContract by inject {
        parametersOf(requireContext())
    }

    /**
     * Both adapters are created with the fragment rather than the view, and get their click
     * callbacks in onViewCreated.
     */
    private val loyaltyProgramAdapter = LoyaltyProgramAdapter()
    private val searchResultsLoyaltyProgramAdapter = SearchResultsLoyaltyProgramAdapter()

    // endregion
    // region lifecycle & bindings

    override val trackingScreenViewEvent: TrackingEventType.Screen.LoyaltyCards.AddPrograms =
            TrackingEventType.Screen.LoyaltyCards.AddPrograms

    /**
     * Everything is wired before presenter.setup and presenter.onViewCreated run, so no presenter
     * callback arrives before the views and streams exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required arguments: a missing or mistyped value throws with the key as message
        val barcodeKey: String =
                requireNotNull(arguments?.get(BARCODE_KEY) as? String) { BARCODE_KEY }
        // Read with putSerializable's counterpart; an argument of another type fails the as? cast
        // and throws like a missing one.
        val barcodeType: BarcodeType =
                requireNotNull(arguments?.get(BARCODE_TYPE_KEY) as? BarcodeType) { BARCODE_TYPE_KEY }
        val addMode: AddMode =
                requireNotNull(arguments?.get(ADD_MODE) as? AddMode) { ADD_MODE }

        binding.loyaltyProgramListSearchBar.configure(
                hint =
                        getString(R.string.loyalty_cards_programs_choice_search_bar_label),
                cancelLabel = getString(R.string.common_cancel_button)
        )

        binding.loyaltyProgramListRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = loyaltyProgramAdapter
            // The decorator asks the same adapter which rows are headers, so header behaviour
            // follows the items set in showAllPrograms.
            StickyHeaderItemDecorator(loyaltyProgramAdapter).attachToRecyclerView(this)
        }

        binding.loyaltyProgramListSearchResultsRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = searchResultsLoyaltyProgramAdapter
            // Called on every touch event, not only taps; returning false leaves the event to the
            // RecyclerView so scrolling and item clicks still work.
            setOnTouchListener { _, _ -> presenter.onSearchResultListTouched(); false }
        }

        // The overlay is clickable only while showTranslucentOverlay(true) has made it visible.
        binding.loyaltyProgramListTranslucentOverlay.setOnClickListener {
            presenter.onTranslucentOverlayClicked()
        }

        // Same label as the view below, but this one calls the presenter without a program name.
        binding.loyaltyProgramListAddNewCardView.configureForCustomProgram(
                name = getString(
                        R.string.loyalty_cards_programs_choice_custom_label
                ),
                iconRes = R.drawable.card_placeholder_icon,
                onClickAction = { presenter.onCustomProgramClicked() }
        )

        // Passes whatever is in the search bar at click time as the program name.
        binding.loyaltyProgramListAddCustomCardView.configureForCustomProgram(
                name = getString(
                        R.string.loyalty_cards_programs_choice_custom_label
                ),
                iconRes = R.drawable.edit_icon,
                onClickAction = { presenter.onCustomProgramClicked(
                        programName = binding.loyaltyProgramListSearchBar.getText()) }
        )

        // Each subscription is added to compositeDisposable; onError only prints, and an error
        // still ends that stream, so later cancels would be ignored.
        binding.loyaltyProgramListSearchBar.onCancelClicked()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = {
                            presenter.onSearchBarCancelClicked()
                        }
                ).addTo(compositeDisposable)

        binding.loyaltyProgramListSearchBar.onFocusChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = { presenter.onSearchBarFocusChanged(it) }
                ).addTo(compositeDisposable)

        // Besides the presenter call, the custom card label is rebuilt from the current text, e.g.
        // typing "abc" formats the manual-entry string with "abc".
        binding.loyaltyProgramListSearchBar.onTextChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = {
                            presenter.onSearchBarTextChanged(it)
                            binding.loyaltyProgramListAddCustomCardView.programName = (
                                    getString(R.string
                                            .loyalty_cards_programs_choice_search_manual_entry_label, it))
                        }
                ).addTo(compositeDisposable)

        // Arguments go to the presenter before its onViewCreated, which may then load programs and
        // call showAllPrograms or showRetry.
        presenter.setup(barcodeKey, barcodeType, addMode)

        // Both lists lead to the same presenter method, so a pick from search results and from the
        // full list are handled alike.
        loyaltyProgramAdapter.onProgramClicked = { presenter.onProgramClicked(it) }
        searchResultsLoyaltyProgramAdapter.onProgramClicked = { presenter.onProgramClicked(it) }
        presenter.onViewCreated()
    }

    // endregion
    // region LoyaltyProgramListViewContract

    override fun showTranslucentOverlay(visible: Boolean) {
        binding.loyaltyProgramListTranslucentOverlay.visibility =
                if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the whole list and rebinds every row; no diffing is done.
     */
    override fun showAllPrograms(dataList: List<LoyaltyProgramData>) {
        loyaltyProgramAdapter.items = dataList
        loyaltyProgramAdapter.notifyDataSetChanged()
    }

    /**
     * Making the results group visible also moves accessibility focus rules to the results (see
     * setSearchResultsFocusable).
     */
    override fun showSearchResults(dataList: List<LoyaltyProgramData>) {
        binding.loyaltyProgramListSearchResultsGroup.visibility = View.VISIBLE
        setSearchResultsFocusable(true)
        searchResultsLoyaltyProgramAdapter.items = dataList
        searchResultsLoyaltyProgramAdapter.notifyDataSetChanged()
    }

    override fun hideSearchResults() {
        binding.loyaltyProgramListSearchResultsGroup.visibility = View.GONE
        setSearchResultsFocusable(false)
    }

    override fun clearSearchFocus() {
        hideSoftKeyboard()
        binding.loyaltyProgramListSearchBar.clearFocus()
    }

    /**
     * The returned stream is subscribed without handlers, only kept in compositeDisposable; a
     * retry goes through presenter.onRetryClicked.
     */
    override fun showRetry(throwable: Throwable) {
        alertDisplayer.showError(
                throwable = throwable,
                buttonText = getString(R.string.common_try_again_button),
                buttonAction = { presenter.onRetryClicked() }
        ).subscribe().addTo(compositeDisposable)
    }

    /**
     * Dispatchers.Unconfined starts the block on the subscribing thread, so views are created
     * there; configure suspends until the user confirms or leaves. A null result makes the Maybe
     * complete empty instead of emitting.
     */
    override fun showCustomProgramInput(): Maybe<String> {
        return rxMaybe(Dispatchers.Unconfined) {
            val bottomSheetContentView = GenericTextFieldAlertView(requireContext())
            // Shown through the activity's fragment manager, not this fragment's child manager.
            val fragment = BottomAlertDialogFragment.display(
                    fragmentManager = this@LoyaltyProgramListFragment.requireActivity()
                            .supportFragmentManager,
                    childView = bottomSheetContentView
            )
            // Input must be 1 to 30 characters before it can be confirmed.
            val data = GenericTextFieldAlertData(
                    title = StringSource.Res(
                            value = R.string.loyalty_cards_programs_choice_popup_title_label
                    ),
                    hint = StringSource.Res(
                            value = R.string.loyalty_cards_programs_choice_popup_hint_label
                    ),
                    minInputLength = 1,
                    maxInputLength = 30,
                    confirm = StringSource.Res(value = R.string.common_confirm_button)
            )
            val result = bottomSheetContentView.configure(data = data)
            // Dismiss runs after configure returns on either outcome, so the sheet never stays
            // open once a result exists.
            fragment.dismiss()
            result
        }
    }

    /**
     * Same dialog flow as showCustomProgramInput, but prefilled with the barcode so the user can
     * correct it for the chosen program.
     */
    override fun showBarcodeConfirmation(
            barcode: String,
            minLength: Int,
            maxLength: Int,
            programName: String
    ): Maybe<String> {
        return rxMaybe(Dispatchers.Unconfined) {
            val bottomSheetContentView = GenericTextFieldAlertView(requireContext())
            val fragment = BottomAlertDialogFragment.display(
                    fragmentManager = this@LoyaltyProgramListFragment.requireActivity()
                            .supportFragmentManager,
                    childView = bottomSheetContentView
            )
            // The message names the program; numeric keyboard and length limits come from the
            // caller, e.g. minLength 8 and maxLength 13 reject a 7-digit entry.
            val data = GenericTextFieldAlertData(
                    title = StringSource.Res(R.string.loyalty_cards_programs_choice_wrong_type_popup_title_label),
                    message = StringSource.Res(R.string.loyalty_cards_programs_choice_wrong_type_popup_description_label, listOf(programName)),
                    hint = StringSource.Res(R.string.loyalty_cards_programs_choice_wrong_type_popup_number_field_label),
                    value = barcode,
                    minInputLength = minLength,
                    maxInputLength = maxLength,
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    confirm = StringSource.Res(value = R.string.common_confirm_button)
            )
            val result = bottomSheetContentView.configure(data = data)
            fragment.dismiss()
            result
        }
    }

    /**
     * Navigation is left to the shared coordinator instance, not done through this fragment's
     * manager.
     */
    override fun goToCheckScreen(loyaltyCardCreation: LoyaltyCardCreation, addMode: AddMode) {
        LoyaltyCardAddCardCoordinator.instance
                .showCheckScreen(
                        loyaltyCard = loyaltyCardCreation,
                        addMode = addMode
                )
    }

    /**
     * Keeps accessibility focus mutually exclusive: with value true the custom card and results
     * list are focusable and the full list is not; false inverts this.
     */
    private fun setSearchResultsFocusable(value: Boolean) {
        binding.loyaltyProgramListAddCustomCardView.accessibilityCompat { _, info ->
            info.isFocusable = value
        }
        binding.loyaltyProgramListSearchResultsRecyclerView.accessibilityCompat { _, info ->
            info.isFocusable = value
        }
        binding.loyaltyProgramListRecyclerView.accessibilityCompat { _, info ->
            info.isFocusable = !value
        }
    }

    // endregion
    // region companion

    companion object {
        /**
         * The three values are written under the same keys that onViewCreated reads; barcode type
         * and add mode are stored as Serializable.
         */
        fun newInstance(
                barcode: String,
                barcodeType: BarcodeType,
                addMode: AddMode,
        ): LoyaltyProgramListFragment {
            val fragment = LoyaltyProgramListFragment()
            val bundle = fragment.currentArguments
            bundle.putString(BARCODE_KEY, barcode)
            bundle.putSerializable(BARCODE_TYPE_KEY, barcodeType)
            bundle.putSerializable(ADD_MODE, addMode)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Private keys shared only by newInstance and onViewCreated; changing one needs no other
         * update.
         */
        private const val BARCODE_KEY = "barcode_key"
        private const val BARCODE_TYPE_KEY = "barcode_type_key"
        private const val ADD_MODE = "add_mode"
    }
    // endregion
}
