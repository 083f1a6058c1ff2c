/*
 * Builds the program picker used when adding a loyalty card, handles search and custom program
 * names, and sends the view a LoyaltyCardCreation to check. setup must run before onViewCreated or
 * any click handler, because list items and card creations read the lateinit barcode fields. One
 * shared programs stream feeds two sections: recommended programs, filtered against the user's
 * existing cards, and an alphabetical list grouped under letter headers. The two sections are
 * joined, and each entry is given the index of its header. The alphabetical branch also stores the
 * raw program list in programsSortedCached, and search filters that list on the io scheduler.
 */
package com.velnemex.ui.feature.loyaltyCard.presenter

import android.content.Context
import com.velnemex.R
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.data.model.api.LoyaltyProgram
import com.velnemex.data.model.api.LoyaltyProgramCreation
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.extension.unaccented
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.model.LoyaltyProgramData
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyProgramListViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

@Suppress("UNCHECKED_CAST")
class LoyaltyProgramListPresenter(
    view: LoyaltyProgramListViewContract,
    private val context: Context,
    private val loyaltyCardsManager: LoyaltyCardsManagerContract,
    private val trackingHelper: TrackingHelperContract,
    private val schedulers: SchedulerProviderContract
) : BasePresenter<LoyaltyProgramListViewContract>(view) {
    /**
     * Read when items and card creations are built, so accessing any of these before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var barcode: String
    private lateinit var barcodeType: BarcodeType
    private lateinit var addMode: AddMode

    /**
     * Written on the io scheduler by the all-programs branch and read by search. While it is null,
     * every search yields an empty result list.
     */
    private var programsSortedCached : List<LoyaltyProgram>? = null

    fun setup(barcode: String, barcodeType: BarcodeType, addMode: AddMode) {
        this.barcode = barcode
        this.barcodeType = barcodeType
        this.addMode = addMode
    }

    override fun onViewCreated() {
        super.onViewCreated()
        createProgramsList()
    }

    private fun createProgramsList() {
        // replay(1).autoConnect(2) connects upstream only after two subscribers arrive: the
        // combineLatest below and allProgramsObservable. Both then share one subscription and the
        // last value. The connection disposable goes into compositeDisposable.
        val loyaltyProgramObservable = loyaltyCardsManager.getLoyaltyPrograms()
            .replay(1)
            .autoConnect(2) { it.addTo(compositeDisposable) }

        val loyaltyCardsObservable = loyaltyCardsManager.getLoyaltyCardList()

        // combineLatest waits until programs and cards have each emitted once. After that, a new
        // value from either source re-emits the pair with the other's latest value.
        val mergedObservable = Observable.combineLatest(
            loyaltyProgramObservable,
            loyaltyCardsObservable,
            BiFunction { programsResult: DataResult<List<LoyaltyProgram>>, cardsResult: DataResult<List<LoyaltyCard>> -> Pair(programsResult, cardsResult) }
        ).subscribeOn(schedulers.io())
            .flatMap {
                // Obsolete data is used just like Present, so stale cached programs still produce
                // a list.
                val loyaltyPrograms = when (val r = it.first) {
                    is DataResult.Present -> r.value
                    is DataResult.Obsolete -> r.value
                    is DataResult.Error -> {
                        r.error.printStackTrace()
                        null
                    }
                }
                val loyaltyCards = when (val r = it.second) {
                    is DataResult.Present -> r.value
                    is DataResult.Obsolete -> r.value
                    is DataResult.Error -> {
                        r.error.printStackTrace()
                        // Throwing inside flatMap turns the cards Error into a stream error, which
                        // the final subscriber receives.
                        throw r.error
                    }
                }
                // If the programs source is an Error, this pair emits nothing; an Error from the
                // cards source ends the stream and reaches onError, which offers a retry.
                if (loyaltyPrograms != null && loyaltyCards != null) {
                    Observable.just(Pair(loyaltyPrograms, loyaltyCards))
                }
                else Observable.empty()
            }

        val recommendedProgramsObservable = mergedObservable.flatMap {
            // Programs that have a rank are sorted by ascending rank, programs the user already
            // has a card for are dropped, and the first five are kept. These are sorted
            // case-insensitively by name, then names not starting with a letter are moved last.
            // The stable sort keeps them alphabetical within each group, e.g. "beta", "9Mart",
            // "Alpha" becomes "Alpha", "beta", "9Mart". An empty name makes first() throw.
            val programs = it.first.asSequence()
                .filterNot { program -> program.recommendedRank == null }
                .sortedBy { program -> program.recommendedRank }
                .filterNot { program -> it.second.any {card ->  card.program.id == program.id} }
                .take(5)
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                .sortedBy { !it.name.first().isLetter() }
                .toList()

            // With zero or one recommendation the whole section is omitted, header included.
            if (programs.size <= 1)
                Observable.just<List<LoyaltyProgramData>>(ArrayList())
            else {
                val dataList = arrayListOf<LoyaltyProgramData>()
                // The 0 position is a placeholder, overwritten by the header-position pass on the
                // combined list.
                dataList.add(LoyaltyProgramData.Header(0, context.getString(R.string.loyalty_cards_programs_choice_recommended_label)))
                programs.forEach { program ->
                    dataList.add(LoyaltyProgramData.Item(
                        0,
                        program.id,
                        barcode,
                        barcodeType,
                        program.name,
                        program.preferredCodeType,
                        program.logoUrl,
                        program.cardColor
                    ))
                }
                Observable.just(dataList)
            }
        }

        // Second subscriber to the shared programs stream, which triggers the connection. An Error
        // here is thrown and ends the combined stream, even when the recommended branch has
        // emitted nothing.
        val allProgramsObservable = loyaltyProgramObservable
            .subscribeOn(schedulers.io())
            .map { s ->
                when (s) {
                    is DataResult.Present -> {
                        s.value
                    }
                    is DataResult.Obsolete -> {
                        s.value
                    }
                    is DataResult.Error -> {
                        throw s.error
                    }
                }
            }
            .doOnNext {
                programsSortedCached = it
            }
            .map { programs ->
                val groupedPrograms = programs
                    .groupBy {
                        // Key is the uppercased, unaccented first character, so "éclair" groups
                        // under 'E' and "24Seven" under '#'. groupBy keeps keys in order of first
                        // appearance, so sections follow the source list order, not alphabetical
                        // order.
                        val firstChar = it.name.uppercase().unaccented().first()
                        if(firstChar.isLetter()) firstChar else '#'
                    }

                groupedPrograms
                    .mapValues { (_, values) -> values.sortedBy { it.name } }
                    .map { (key, values) ->
                            val dataList = arrayListOf<LoyaltyProgramData>()

                            dataList.add(LoyaltyProgramData.Header(0, key.toString()))
                            values.forEach { program ->
                                dataList.add(LoyaltyProgramData.Item(
                                    0,
                                    program.id,
                                    barcode,
                                    barcodeType,
                                    program.name,
                                    program.preferredCodeType,
                                    program.logoUrl,
                                    program.cardColor
                                ))
                            }
                        dataList.toList()
                        }
                    .flatten()
            }

        // Recommended entries come first, then the grouped list. Nothing is shown until both
        // branches have emitted.
        Observable.combineLatest(
            recommendedProgramsObservable,
            allProgramsObservable,
            BiFunction { recommendedPrograms: List<LoyaltyProgramData>, allPrograms: List<LoyaltyProgramData> ->
                val arrayList = java.util.ArrayList<LoyaltyProgramData>()
                arrayList.addAll(recommendedPrograms)
                arrayList.addAll(allPrograms)
                arrayList
            }
        ).map { list ->
            // Each cell remembers the index of the header of its section
            var headerPosition: Int = 0
            // Example: [Header, Item, Item, Header, Item] gets header positions 0, 0, 0, 3, 3.
            list.forEachIndexed { index, data ->
                if (data is LoyaltyProgramData.Header) {
                    headerPosition = index
                }
                data.headerPosition = headerPosition
            }
            list
        }
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    trackingHelper.logEvent(TrackingEventType.Action.Crashlytics.LogException(it))
                    view?.showRetry(it)
                },
                onNext = {
                    view?.showAllPrograms(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Rebuilds the whole pipeline, including a fresh shared programs source.
     */
    fun onRetryClicked() {
        createProgramsList()
    }

    fun onSearchResultListTouched() {
        view?.clearSearchFocus()
    }

    fun onTranslucentOverlayClicked() {
        view?.clearSearchFocus()
    }

    fun onSearchBarCancelClicked() {
        view?.clearSearchFocus()
    }

    fun onSearchBarFocusChanged(isFocus: Boolean) {
        view?.showTranslucentOverlay(isFocus)
    }

    fun onSearchBarTextChanged(text: String) {
        // Blank or whitespace-only text hides results instead of filtering.
        if (text.isBlank()) {
            view?.hideSearchResults()
        } else {
            // Each keystroke starts its own Single on the io scheduler, filtering the cached list.
            Single.fromCallable { text }
                .subscribeOn(schedulers.io())
                .map { searchString ->
                    programsSortedCached?.let { findPrograms(searchString, it) } ?: emptyList()
                }
                .map { createSearchResultsData(it) }
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onSuccess = {
                        view?.showSearchResults(it)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    private fun findPrograms(searchText: String, programs: List<LoyaltyProgram>): List<LoyaltyProgram> {
        // The query is trimmed and unaccented and matched case-insensitively against trimmed,
        // unaccented names. The stable sortedByDescending then moves names starting with the query
        // to the front and keeps the cached order otherwise, e.g. "car" on ["Bigcart", "Cartex"]
        // gives ["Cartex", "Bigcart"].
        val search = searchText.trim().unaccented()
        return programs
            .filter { it.name.trim().unaccented().contains(search, true) }
            .sortedByDescending { it.name.startsWith(search, true) }
    }

    /**
     * Items and header take null as header position, unlike the main list, which is numbered after
     * combining.
     */
    private fun createSearchResultsData(programsFound: List<LoyaltyProgram>): MutableList<LoyaltyProgramData> {
        val dataList: MutableList<LoyaltyProgramData> = programsFound.map {
            LoyaltyProgramData.Item(
                null,
                it.id,
                barcode,
                barcodeType,
                it.name,
                it.preferredCodeType,
                it.logoUrl,
                it.cardColor
            )
        }.toMutableList()

        // The header is added only when there are matches, so no matches yields an empty list.
        if (dataList.isNotEmpty()) {
            dataList.add(0, LoyaltyProgramData.Header(null, context.getString(R.string.loyalty_cards_programs_choice_search_results_label)))
        }

        return dataList
    }

    /**
     * Waits for a name from the view's input dialog, then builds a custom program like
     * createCustomLoyaltyCardCreation. If the view is null, nothing is subscribed.
     */
    fun onCustomProgramClicked() {
        view?.showCustomProgramInput()
            ?.subscribeOn(schedulers.ui())
            ?.subscribeBy(
                onError = Throwable::printStackTrace,
                onSuccess = { programName ->
                    trackingHelper.logEvent(TrackingEventType.Action.LoyaltyCards.ChooseCardProgram)

                    val realBarcodeType = if (barcodeType == BarcodeType.UNKNOWN) BarcodeType.CODE_128 else barcodeType
                    val cardColor = ColorInt(context.getColor(com.velnemex.sparrow.R.color.blue500))
                    val loyaltyCardCreation = LoyaltyCardCreation(
                        barcode,
                        realBarcodeType,
                        LoyaltyProgramCreation.Custom(programName, cardColor)
                    )
                    view?.goToCheckScreen(loyaltyCardCreation, addMode)
                }
            )
            ?.addTo(compositeDisposable)
    }

    /**
     * Variant for when the name is already known: logs the choice and navigates at once.
     */
    fun onCustomProgramClicked(programName: String) {
        trackingHelper.logEvent(TrackingEventType.Action.LoyaltyCards.ChooseCardProgram)
        val loyaltyCardCreation = createCustomLoyaltyCardCreation(programName)
        view?.goToCheckScreen(loyaltyCardCreation, addMode)
    }

    private fun createCustomLoyaltyCardCreation(programName: String): LoyaltyCardCreation {
        // An UNKNOWN barcode type falls back to CODE_128. Custom programs always get the fixed
        // blue500 color.
        val realBarcodeType = if (barcodeType == BarcodeType.UNKNOWN) BarcodeType.CODE_128 else barcodeType
        val cardColor = ColorInt(context.getColor(com.velnemex.sparrow.R.color.blue500))
        return LoyaltyCardCreation(
            barcode,
            realBarcodeType,
            LoyaltyProgramCreation.Custom(programName, cardColor)
        )
    }

    /**
     * The choice is logged before the barcode is settled, so it is logged even if the confirmation
     * ends without a value and no navigation happens.
     */
    fun onProgramClicked(loyaltyProgram: LoyaltyProgramData.Item) {
        trackingHelper.logEvent(TrackingEventType.Action.LoyaltyCards.ChooseCardProgram)
        Maybe.defer {
            val storeBarcodeType = loyaltyProgram.programPreferredBarcodeType
            // Only MANUAL mode checks the typed barcode against the program's preferred type. Any
            // other mode keeps the barcode and type given to setup.
            when {
                addMode == AddMode.MANUAL -> {
                    when {
                        // With no preferred type, the barcode is sent as CODE_128.
                        storeBarcodeType == null -> {
                            Maybe.just(Pair(barcode, BarcodeType.CODE_128))
                        }
                        storeBarcodeType.validate(barcode) -> {
                            Maybe.just(Pair(barcode, storeBarcodeType))
                        }
                        else -> {
                            // The typed barcode did not validate, so the user is asked to confirm
                            // or edit it. The returned value is validated again and falls back to
                            // CODE_128 if it still fails.
                            view?.showBarcodeConfirmation(
                                barcode,
                                4,
                                50,
                                loyaltyProgram.programName
                            )?.map {
                                val type =
                                    if (storeBarcodeType.validate(it)) storeBarcodeType else BarcodeType.CODE_128
                                Pair(it, type)
                            }
                        }
                    }
                }
                else -> {
                    Maybe.just(Pair(barcode, barcodeType))
                }
            }
        }
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = {
                    val loyaltyCardCreation = LoyaltyCardCreation(
                        it.first,
                        it.second,
                        LoyaltyProgramCreation.Existing(
                            loyaltyProgram.programName,
                            loyaltyProgram.cardColor,
                            loyaltyProgram.programId,
                            loyaltyProgram.logoUrl
                        )
                    )
                    view?.goToCheckScreen(loyaltyCardCreation, addMode)
                }
            )
            .addTo(compositeDisposable)
    }
}
