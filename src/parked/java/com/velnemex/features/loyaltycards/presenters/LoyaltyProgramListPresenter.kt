package com.velnemex.features.loyaltycards.presenters

import android.content.Context
import com.velnemex.R
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.managers.loyaltycards.ILoyaltyCardsManager
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgram
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgramCreation
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.extensions.getColorByResId
import com.velnemex.extensions.unaccented
import com.velnemex.features.commons.adapters.LoyaltyProgramData
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyProgramListView
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoyaltyProgramListPresenter(view : ILoyaltyProgramListView,
                                  private val barcode : String,
                                  private val barcodeType : BarcodeType,
                                  private val loyaltyCardsManager : ILoyaltyCardsManager,
                                  private val trackingHandler : AnalyticInterface,
                                  private val appContext : Context,
                                  private val addMode : AddMode,
                                  private val schedulers: ISchedulerProvider,
                                  private val exceptionLogger: IExceptionLogger) : BasePresenter<ILoyaltyProgramListView>() {

    /**
     * This is set each time the all-programs stream emits. While it is null, a search yields no
     * results.
     */
    private var programsSortedCached : List<LoyaltyProgram>? = null

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        createProgramsList()
    }

    /**
     * Builds and populates the list of all loyalty programs displayed.
     *
     * Two streams are combined with Observable.combineLatest():
     *
     * - The recommended section: up to 5 recommended programs the user has no card for,
     * shown only when there is more than one of them
     * - The sections of all the programs emitted by the [ILoyaltyCardsManager], grouped by their initial
     */
    private fun createProgramsList() {

        // for the "recommended" section, we emit items only if the loyalty card program
        // has a recommended rank AND is not in user's cards
        val programsObservable = loyaltyCardsManager.getLoyaltyPrograms()
                .replay(1)
                .autoConnect(2) { d ->
                    d.addTo(mCompositeDisposable)
                }

        val allCardsCached = loyaltyCardsManager.getLoyaltyCardList()

        val sectionRecommendedObservable = Observable.combineLatest(programsObservable, allCardsCached,
                BiFunction { programs: DataResult<MutableList<LoyaltyProgram>>, cards: DataResult<MutableList<LoyaltyCard>> ->
                    programs to cards
                })
                .subscribeOn(schedulers.io())
                .flatMap { (programsDataResult, cardsDataResult) ->
                    // every DataResult.Error is described in Logcat and nothing is emitted
                    val programsData = when (programsDataResult) {
                        is DataResult.Present -> programsDataResult.value
                        is DataResult.Obsolete -> programsDataResult.value
                        is DataResult.Error -> {
                            programsDataResult.error.printStackTrace()
                            null
                        }
                    }
                    val cardsData = when (cardsDataResult) {
                        is DataResult.Present -> cardsDataResult.value
                        is DataResult.Obsolete -> cardsDataResult.value
                        is DataResult.Error -> {
                            cardsDataResult.error.printStackTrace()
                            null
                        }
                    }
                    // If either result is an Error, this pair emits nothing. The full list then
                    // waits until a later pair has both values.
                    if (cardsData != null && programsData != null) Observable.just<Pair<MutableList<LoyaltyProgram>, MutableList<LoyaltyCard>>>(
                        programsData to cardsData
                    ) else Observable.empty<Pair<MutableList<LoyaltyProgram>, MutableList<LoyaltyCard>>>()
                }
                .flatMap {
                    // Ranks are sorted ascending before programs with an existing card are dropped
                    // and before take(5). The section therefore holds the 5 best-ranked programs
                    // the user has no card for.
                    val recommendedSortedList = it.first.asSequence()
                        .filter { program -> program.recommendedRank != null }
                        .sortedBy { program -> program.recommendedRank }
                        .filter { program -> it.second.none { card -> card.program.id == program.id } }
                        .take(5)
                        .toList()
                    // A single candidate gives an empty section with no header, not a one-item
                    // section.
                    if (recommendedSortedList.size > 1) {
                        // sortedWith is stable. The second sort only moves names not starting with
                        // a letter to the end and keeps the case-insensitive order within each
                        // group. For example, "9 Shop", "beta", "Alpha" becomes "Alpha", "beta",
                        // "9 Shop".
                        val elements = recommendedSortedList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, { it.name }))
                                .sortedWith(compareBy({ !it.name.first().isLetter() }))
                                .map { LoyaltyProgramData.Item(headerPosition = 0, programId = it.id, barcode = barcode, programName = it.name, barcodeType = barcodeType, logoUrl = it.logoUrl,
                                        programPreferredBarcodeType = it.preferredCodeType, cardColor = it.cardColor) }
                        Observable.just(mutableListOf<LoyaltyProgramData>().apply {
                           add(LoyaltyProgramData.Header(headerPosition = 0, title = appContext.getString(R.string.loyalty_cards_programs_choice_recommended_label)))
                           addAll(elements)
                        })
                    } else {
                        // An empty list is still emitted so the combineLatest below receives a
                        // value and the full list can be shown.
                        Observable.just(mutableListOf<LoyaltyProgramData>())
                    }
                }

        // programsObservable is shared through replay(1).autoConnect(2). It connects upstream only
        // once this chain and the recommended chain have both subscribed, which happens through
        // the combineLatest calls below. Both then see the same program emissions.
        val allProgramsObservable = programsObservable
                .subscribeOn(schedulers.io())
                .map {
                    // Unlike the recommended chain, an Error here terminates the stream, so the
                    // subscriber below logs it and shows the retry view.
                    when (it) {
                        is DataResult.Present -> it.value
                        is DataResult.Obsolete -> it.value
                        is DataResult.Error -> throw it.error
                    }
                }
                .doOnNext {
                    // keep the programs for the search
                    programsSortedCached = it
                }
                .map {
                    // mutableMapOf keeps insertion order, which the section order below relies on.
                    val sectionProgramsMap = mutableMapOf<Char, List<LoyaltyProgram>>()
                    it.forEach {
                        // Uppercasing and then removing accents puts "é" and "E" in the same 'E'
                        // section. Any non-letter initial goes to '#'.
                        val firstInitial = it.name.toUpperCase().unaccented().first()
                        val initial = if (firstInitial.isLetter()) firstInitial else '#'
                        val first = sectionProgramsMap[initial]
                        if (first != null) {
                            // plus returns a new list, and programs keep the order in which they
                            // were emitted before the per-section sort.
                            sectionProgramsMap[initial] = first.plus(it)
                        } else {
                            sectionProgramsMap[initial] = listOf(it)
                        }
                    }
                    // sections keep the order in which their initials first appear
                    mutableListOf<LoyaltyProgramData>().apply {
                        sectionProgramsMap.forEach {
                            val current = it
                            this.add(LoyaltyProgramData.Header(headerPosition = 0, title = current.key.toString()))
                            // This is the natural String order, which is case-sensitive, unlike
                            // the recommended section. Lowercase names sort after all uppercase
                            // ones.
                            this.addAll(current.value.sortedBy { it.name }.map {
                                LoyaltyProgramData.Item(headerPosition = 0, programId = it.id, barcode = barcode, programName = it.name, barcodeType = barcodeType, logoUrl = it.logoUrl,
                                        programPreferredBarcodeType = it.preferredCodeType, cardColor = it.cardColor)
                            })
                        }
                    }.toList()
                }

        // the "Recommended" section comes first, followed by the sections of all the programs
        val fullListPresenterObservable = Observable.combineLatest(sectionRecommendedObservable, allProgramsObservable,
                BiFunction { recommendedData: List<LoyaltyProgramData>, othersData: List<LoyaltyProgramData> ->
                    mutableListOf<LoyaltyProgramData>().apply {
                        addAll(recommendedData)
                        addAll(othersData)
                    }
                })

        // combineLatest emits only after both the recommended and the all-programs streams have
        // emitted at least once. Later emissions from either one rebuild the whole list.
        fullListPresenterObservable
                .map {
                    // every item points to the position of the last header above it
                    var headerPosition = 0
                    // Each section is built with headerPosition 0, so positions are fixed only
                    // after concatenation, where the recommended section shifts later indexes. For
                    // example, a recommended header plus 3 items puts the first initial header at
                    // index 4, and its items get 4.
                    it.forEachIndexed { index, item ->
                        if (item is LoyaltyProgramData.Header) {
                            headerPosition = index
                        }
                        item.headerPosition = headerPosition
                    }
                    it
                }
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onError = {
                            exceptionLogger.logException(it)
                            mView.showRetry(it)
                        },
                        onNext = {
                            mView.showAllPrograms(it)
                        }
                ).addTo(mCompositeDisposable)
    }

    /**
     * Triggered when connection retry button is clicked
     */
    fun onRetryClicked() {
        createProgramsList()
    }

    /**
     * User touched the search results list, so the focus is removed from the search bar
     */
    fun onSearchResultListTouched() {
        mView.clearSearchFocus()
    }

    /**
     * User clicked on the translucent overlay.
     *
     * This action is interpreted as an cancellation of user's current search action,
     * so it should remove the focus from the search bar
     */
    fun onTranslucentOverlayClicked() {
        mView.clearSearchFocus()
    }

    /**
     * User clicked on the cancel button of the search bar, so the focus is removed from it
     */
    fun onSearchBarCancelClicked() {
        mView.clearSearchFocus()
    }

    fun onSearchBarFocusChanged(isFocus: Boolean) {
        // The overlay is visible exactly while the search bar has focus.
        mView.showTranslucentOverlay(isFocus)
    }

    /**
     * Hides the search results when the text is blank,
     * otherwise shows the programs matching the text.
     */
    fun onSearchBarTextChanged(text: String) {
        // Blank text, including whitespace only, hides the results instead of searching.
        if (text.isBlank()) {
            mView.hideSearchResults()
        } else {
            Single.fromCallable{ text }
                .subscribeOn(schedulers.io())
                .map { searchText -> programsSortedCached?.let { findPrograms(searchText, it) } ?: emptyList() }
                .map { createSearchResultsData(it) }
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onSuccess = {
                        mView.showSearchResults(it)
                    }
                )
                .addTo(mCompositeDisposable)
        }
    }

    /**
     * Returns the founded programs, those starting with the search text coming first.
     */
    private fun findPrograms(searchText: String, allPrograms: List<LoyaltyProgram>): List<LoyaltyProgram> =
            searchText
                .trim()
                .unaccented()
                .let { searchWord ->
                    allPrograms.filter { it.name.trim().unaccented().contains(searchWord, true) }
                        .sortedByDescending { it.name.startsWith(searchWord, true) }
                }

    /**
     * Transforms the List<LoyaltyProgram> after searching inside all loyalty programs to create data for nice UI display.
     */
    private fun createSearchResultsData(programsFound: List<LoyaltyProgram>): MutableList<LoyaltyProgramData> {
        return programsFound
            .map {
                LoyaltyProgramData.Item(programId = it.id, barcode = barcode, programName = it.name, barcodeType = barcodeType, logoUrl = it.logoUrl,
                    programPreferredBarcodeType = it.preferredCodeType, cardColor = it.cardColor)
            }
            .toMutableList()
            .apply {
                // The header goes at index 0 only when there are results, so an empty search shows
                // an empty list.
                if (isNotEmpty()) {
                    add(0, LoyaltyProgramData.Header(title = appContext.getString(R.string.loyalty_cards_programs_choice_search_results_label)))
                }
            }
    }

    /**
     * User clicks on "Add a program that is not in the list" in the loyalty cards all programs choice screen.
     * We aim to display a pop in, where user chooses a name for its program.
     */
    fun onCustomProgramClicked() {
        // This uses the same UNKNOWN-to-CODE_128 fallback as createCustomLoyaltyCardCreation. It
        // is disposed with the UI disposables.
        mView.showCustomProgramInput()
            .subscribeOn(schedulers.io())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = {
                    trackingHandler.logEvent(Event.Action.LoyaltyCards.ChooseCardProgram)
                    mView.goToCheckScreen(LoyaltyCardCreation(
                        barcode = barcode,
                        type = barcodeType.takeIf { it != BarcodeType.UNKNOWN } ?: BarcodeType.CODE_128,
                        program = LoyaltyProgramCreation.Custom(it, ColorInt(getColorByResId(R.color.second_dark)))), addMode)
                }
            )
            .addTo(mCompositeDisposableUI)
    }

    /**
     * Goes to the check screen with a custom program of the given name
     */
    fun onCustomProgramClicked(programName: String) {
        trackingHandler.logEvent(Event.Action.LoyaltyCards.ChooseCardProgram)
        mView.goToCheckScreen(createCustomLoyaltyCardCreation(programName), addMode)
    }

    /**
     * Construction loyalty card creation for a custom program
     */
    private fun createCustomLoyaltyCardCreation(programName: String): LoyaltyCardCreation {
        val formattedBarcode = barcode
        // An UNKNOWN barcode type is replaced by CODE_128. The barcode itself is passed on
        // unchanged.
        val formattedBarcodeType = barcodeType.takeIf { it != BarcodeType.UNKNOWN } ?: BarcodeType.CODE_128
        val programCreation = LoyaltyProgramCreation.Custom(programName, ColorInt(getColorByResId(R.color.second_dark)))
        return LoyaltyCardCreation(formattedBarcode, formattedBarcodeType, programCreation)
    }

    /**
     * User selects one loyalty program from the list
     */
    fun onProgramClicked(loyaltyProgram: LoyaltyProgramData.Item) {
        // The event is logged before any confirmation. If the confirmation ends without a value,
        // no navigation follows.
        trackingHandler.logEvent(Event.Action.LoyaltyCards.ChooseCardProgram)
        // defer runs the choice at subscription time, so the confirmation dialog opens only when
        // this chain is subscribed.
        Maybe.defer {
            val programBarcodeType = loyaltyProgram.programPreferredBarcodeType
            when {
                // Outside manual mode, the scanned barcode and its type are used unchanged.
                addMode != AddMode.MANUAL ->  Maybe.just(barcode to barcodeType)
                // Add mode is Manual
                programBarcodeType == null -> Maybe.just(barcode to BarcodeType.CODE_128)
                // In manual mode, the typed barcode keeps the program's preferred type only if it
                // validates against it. Otherwise the user is asked to confirm, and the confirmed
                // value falls back to CODE_128 if it still fails.
                programBarcodeType.validate(barcode) -> Maybe.just(barcode to programBarcodeType)
                else -> mView.showBarcodeConfirmation(barcode, 4, 50, loyaltyProgram.programName).map { confirmed ->
                    if (programBarcodeType.validate(confirmed)) confirmed to programBarcodeType
                    else confirmed to BarcodeType.CODE_128
                }
            }
        }.observeOn(schedulers.ui()).subscribeBy(
            onSuccess = { (formattedBarcode, formattedBarcodeType) ->
                mView.goToCheckScreen(LoyaltyCardCreation(
                    barcode = formattedBarcode,
                    type = formattedBarcodeType,
                    program = LoyaltyProgramCreation.Existing(loyaltyProgram.programName, loyaltyProgram.cardColor, loyaltyProgram.programId, loyaltyProgram.logoUrl)
                ), addMode)
            }).addTo(mCompositeDisposableUI)
    }
}
