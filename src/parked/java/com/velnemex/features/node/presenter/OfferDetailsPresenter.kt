/*
 * Builds the detail screen for one offer. When the view is created, it subscribes to the
 * offer-refresh and wallet-refresh streams, and each emission re-reads the node by nodeId on the
 * io scheduler. The offer stream pairs the node with the user's current membership-status goal and
 * turns them into a single IOfferDetailView.Data, which is pushed to the view on the main thread.
 * Most private create* helpers turn one part of the node into section data and return null when
 * that section has no content. refreshMapSubject is fed by resume and permission callbacks so that
 * the map chain from onMapInitialized runs again. Every long-lived subscription is added to
 * mCompositeDisposable.
 */
package com.velnemex.features.node.presenter

import android.view.View
import com.velnemex.R
import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.IOffersRefreshStateProvider
import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.core.models.entities.gamification.GamificationGoalFamily
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.offers.PopupImportanceType
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.TutorialType
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.extensions.formatted
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.gamification.getGamificationGoalsBuilder
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment
import com.velnemex.helpers.DateHelper
import com.velnemex.helpers.DeviceHelper
import com.velnemex.helpers.LocationHelper
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sdk.helpers.ShmOfferRefundStepHelper
import com.velnemex.sparrow.organisms.OfferReviewsSampleView
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.roundToInt

/**
 * The view is stored in mView, and OfferDisplayed is logged once per presenter instance, at
 * construction, with the source's eventSource.
 */
class OfferDetailsPresenter(view: IOfferDetailView, private val nodeId: Long, private val source: TrackingSource, private val offersRefreshStateProvider: IOffersRefreshStateProvider) : BasePresenter<IOfferDetailView>() {
    /**
     * A BehaviorSubject replays its latest value, so a map chain subscribed after a resume still
     * fires at once. Downstream only uses an emission as a trigger and never reads the Boolean.
     */
    private val refreshMapSubject = BehaviorSubject.create<Boolean>()

    init {
        mView = view
        TrackingHelper.logEvent(Event.Action.OfferInStore.OfferDisplayed(nodeId, source.eventSource))
    }

    /**
     * Built once, on first access, from the goals held in the store at that moment. Later changes
     * to those goals are not seen by this presenter.
     */
    private val usabilitiesStatusGoals by lazy {
        getGamificationGoalsBuilder(ApplicationStore.getInstance().gamificationStore.goals.goals.orEmpty())
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Each refreshOffers emission re-reads the node, preloads its full images, then fetches
        // current goals and pairs the membership-status goal with the node. An error from any step
        // ends this subscription, so later refreshes are no longer rendered.
        val offerNodeSubscription = ApplicationStore.getInstance().subjectBindingStore.refreshOffers
                .subscribeOn(Schedulers.io())
                .map { ApplicationManager.getInstance().offersManager.getNode(nodeId) }
                .doOnNext { ApplicationManager.getInstance().offersManager.preloadFullOfferImages(it.offer) }
                .flatMap { node -> ApplicationManager.getInstance().gamificationManager
                        .getCurrentGoals()
                        .subscribeOn(Schedulers.io())
                        .map { userGoals -> userGoals.getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS) }
                        .map { userGoal -> Pair(userGoal.currentGoal, node) } }
                .map {
                    // Usability is computed first because it decides two other fields. When a
                    // usability restriction is shown, the clipping control and the warning dialog
                    // are both suppressed, whatever the offer's wallet or warning importance say.
                    val usability = createUsabilityData(it.second, it.first)
                    IOfferDetailView.Data(
                            headline = IOfferDetailView.HeadlineData(it.second.heading),
                            slideShow = createSlideShowData(it.second),
                            reusability = createReusabilityData(it.second),
                            description = createDescriptionData(it.second),
                            averageRating = createAverageRatingData(it.second),
                            refundProgress = createRefundProgressData(it.second),
                            map = createMapData(it.second),
                            social = createSocialData(it.second),
                            conditions = createConditionsData(it.second),
                            displayClipping = usability == null && it.second.offer.wallet?.isClippable == true,
                            nbClippedInfo = createNbClippedCouponFormatted(it.second),
                            dateConditions = createDateConditionsData(it.second),
                            warning = createWarningData(it.second),
                            warningDialog = if (usability == null) createWarningDialogData(it.second) else null,
                            usability = usability,
                            readMore = createReadMoreData(it.second),
                            tutorial = createTutorial(it.second),
                            webStores = createWebStore(it.second),
                            buttons = createButtonData(it.second)
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { mView.showContent(it) },
                        onError = {
                            if (it is NodeNotFoundException) {
                                // A missing node means the offer no longer exists, so the screen
                                // is closed instead of showing an error state.
                                it.printStackTrace()
                                mView.popBackStack()
                            } else {
                                // Every other failure, including one from the goals request, is
                                // shown as an error state.
                                mView.showErrorState(throwable = it)
                            }
                        }
                )

        // Wallet refreshes reach the view only for clippable offers. The clipped flag defaults to
        // false when wallet is null, and displayClipping here is true only when no session exists.
        val nodeWalletSubscription = ApplicationStore.getInstance().subjectBindingStore.refreshWallet
                .map { ApplicationManager.getInstance().offersManager.getNode(nodeId) }
                .filter { it.offer.wallet?.isClippable == true }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onNext = { node ->
                            mView.updateWallet(
                                    IOfferDetailView.WalletData(
                                            wallet = node.offer.wallet?.isClipped ?: false,
                                            displayClipping = !DataStore.sessionExist()
                                    )
                            )
                        },
                        onError = { it.printStackTrace() }
                )

        // Suggests enabling location once at least three offers have been viewed
        val askOptInLocationSubscription = Maybe.defer {
            // The counter is read and written when the Maybe is subscribed, on the io scheduler,
            // because defer postpones the block until then. The count grows by one on every view
            // creation.
            val dataStore = ApplicationStore.getInstance().dataStore
            val nbOffersViewed = dataStore.nbOffersViewed.get() + 1
            dataStore.nbOffersViewed.set(nbOffersViewed)

            // Example: the first two screens bring the count to 1 and 2 and emit nothing. The
            // third reaches 3 and emits, and every later one also emits, as long as Play Services
            // is available.
            if (DeviceHelper.isGooglePlayServicesAvailable() && nbOffersViewed >= 3) {
                Maybe.just(Unit)
            } else {
                // An empty Maybe completes without calling the success handler, so no prompt is
                // shown.
                Maybe.empty()
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView.showPreOptInLocation() }, Throwable::printStackTrace)

        // Forwards each offers-refresh state to the in-app state bar on the main thread.
        val inAppStateBarSubscription = offersRefreshStateProvider.observeOffersRefreshState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { mView.updateInAppStateBar(it) })

        // All four chains share the presenter's composite, so disposing it stops them together.
        mCompositeDisposable.addAll(
                offerNodeSubscription,
                nodeWalletSubscription,
                askOptInLocationSubscription,
                inAppStateBarSubscription
        )
    }

    override fun onViewResumed() {
        super.onViewResumed()
        // Returning to the screen triggers the map chain again, so the map is re-initialised with
        // freshly read node data.
        refreshMapSubject.onNext(true)
    }

    fun onClipOffer() {
        // getNode is called to obtain the offer's offerId, which is distinct from nodeId, and
        // clipOffer is keyed by that offerId.
        val subscription = Single.fromCallable{ ApplicationManager.getInstance().offersManager.getNode(nodeId) }
                .flatMapCompletable {
                    ApplicationManager.getInstance().offersManager.clipOffer(it.offerId)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            mView.showErrorState(throwable = it)
                        },
                        onComplete = { TrackingHelper.logEvent(Event.Action.OfferInStore.OfferClipped(nodeId)) }
                )
        mCompositeDisposable.add(subscription)
    }

    fun onUnClipOffer() {
        // Mirrors onClipOffer but logs no tracking event. The view is not updated here on success.
        val subscription = Single.fromCallable { ApplicationManager.getInstance().offersManager.getNode(nodeId) }
                .flatMapCompletable {
                    ApplicationManager.getInstance().offersManager.unclipOffer(it.offerId)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { throwable ->
                    mView.showErrorState(throwable = throwable)
                })
        mCompositeDisposable.add(subscription)
    }

    /**
     * Returns the slideshow image strings in order, or an empty list when the presentation or its
     * slideshow list is null. No scheduler is set, so the node is read on the subscriber's thread.
     */
    fun onSlideShowImageClicked(): Single<List<String>> = Single.fromCallable{ ApplicationManager.getInstance().offersManager.getNode(nodeId) }
            .flatMapObservable { node -> node.offer.presentation?.slideshowImages?.let { Observable.fromIterable(it) } ?: Observable.empty() }
            .map { slideShowImage -> slideShowImage.image }
            .toList()

    fun onMapInitialized() {
        // Offer refreshes and refreshMapSubject emissions are merged. Each one re-reads the node
        // and asks the view to initialise the map on the main thread. A read error, such as a
        // missing node, ends this chain after being printed.
        val mapInitializeSubscription = Observable.merge(ApplicationStore.getInstance().subjectBindingStore.refreshOffers, refreshMapSubject)
                .subscribeOn(Schedulers.io())
                .map { ApplicationManager.getInstance().offersManager.getNode(nodeId) }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable {
                    // flatMapCompletable waits for nothing downstream and only propagates errors
                    // from the view's map initialisation.
                    mView.intializeMap(it.offerId)
                }
                .subscribe({}, Throwable::printStackTrace)
        mCompositeDisposable.add(mapInitializeSubscription)
    }

    fun onLocationPermission(granted: Boolean) {
        // A denied permission also re-triggers map initialisation, because the value itself is
        // ignored downstream.
        refreshMapSubject.onNext(granted)
    }

    /**
     * Carries the node, plus the Lottie JSON of each membership-status goal built from the node's
     * usability targets. The list is null when the node has no targets or the builder returns
     * null, and the whole result is null without a presentation.
     */
    private fun createSlideShowData(node: Node) = node.offer?.presentation?.let { IOfferDetailView.SlideShowData(
            node,
            node.usabilityTargets?.let { usabilitiesTargets ->
                usabilitiesStatusGoals(usabilitiesTargets)
                        ?.filter { it.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS }
                        ?.mapNotNull { it.usabilityAnimationStatusLottieJson }
            })
    }

    /**
     * Present only for a throttled offer that has a throttledUntil date. The label embeds
     * DateHelper's remaining-time message.
     */
    private fun createReusabilityData(node: Node) = node.offer?.takeIf { it.isThrottled }
            ?.throttling
            ?.throttledUntil
            ?.let { expirationDate ->
                val countDownString = getAppContext().getString(R.string.offer_details_reusability_countdown_label, DateHelper.getTimeBetweenDateMessage(expirationDate))
                IOfferDetailView.ReusabilityData(countDownString)
            }

    /**
     * The description section is omitted when the outline content is an empty string.
     */
    private fun createDescriptionData(node: Node) = node.offer.presentation?.detail?.outline
            ?.takeIf { it.content.isNotEmpty() }
            ?.let { outline ->
                IOfferDetailView.DescriptionData(
                        heading = outline.heading,
                        description = outline.content
                )
            }

    /**
     * The rating text is formatted with the market's locale and the fixed maximum "5".
     */
    private fun createAverageRatingData(node: Node) = node.offer?.offerSocial?.ratings?.let { ratings ->
            val locale = ApplicationManager.getInstance().logInManager.market.locale
            val averageRating = getAppContext().getString(R.string.offer_detail_average_rating_label, ratings.averageRating.formatted("#.#", locale), "5")
            // "%,d" adds locale grouping, so for example a count of 12345 becomes "12,345" in an
            // English locale.
            val averageRatingCount = getAppContext().getString(R.string.offer_detail_average_rating_count_label, String.format(locale, "%,d", ratings.count))
            // Opens the reviews list with source RATING and no selected review.
            val ratingNavigationCallback = {
                mView.goToOfferReviews(
                        offerId = node.offer.id,
                        source = OfferReviewsFragment.Source.RATING,
                        heading = node.heading,
                        image = node.offer.productImageUrl
                )
            }
            IOfferDetailView.AverageRatingData(averageRating, averageRatingCount, ratingNavigationCallback)
        }

    /**
     * Requires both the progress and its configuration. If either is missing, there is no refund
     * section.
     */
    private fun createRefundProgressData(node: Node): IOfferDetailView.RefundProgressData? {
        val progress = node.offer.progress
        val progressConfiguration = node.offer.progressConfiguration
        if (progress == null || progressConfiguration == null) {
            return null
        }

        // Each configured step is converted to the SDK's step type before the helper builds the
        // displayable steps.
        val refundStep = progressConfiguration.steps.map { it.toShmOfferRefundStep() }

        return IOfferDetailView.RefundProgressData(
                progress.heading,
                progress.content,
                progress.doneIterations,
                progress.maxIterations,
                progressConfiguration.total,
                ShmOfferRefundStepHelper.createDisplayableRefundSteps(refundStep.toList()),
                progress.breakdowns
        )
    }

    /**
     * Unlike the rating count, this uses the default locale's grouping, not the market locale.
     */
    private fun createNbClippedCouponFormatted(node: Node) = node.offer?.offerSocial?.clippingCount?.let { String.format("%,d", it) }

    /**
     * Present only when the detail says it has a map. canDisplayGoogleMap is computed each time
     * data is built and needs a session, an enabled location service and network access.
     */
    private fun createMapData(node: Node): IOfferDetailView.MapData? = node.offer?.takeIf { it.presentation?.detail?.hasMap() ?: false }
            ?.let { offer ->
                IOfferDetailView.MapData(
                        offerId = offer.id,
                        heading = node.heading,
                        canDisplayGoogleMap = DataStore.sessionExist() && LocationHelper().isServiceEnabled && DeviceHelper.isNetworkAvailable(),
                        reportButtonListener = View.OnClickListener { mView.showStoreAvailabilityReport(offerId = offer.id) }
                )
            }

    /**
     * Shows up to five reviews, picked at random on every rebuild, so the sample changes with each
     * offer refresh. Ratings are rounded with roundToInt, so 3.5 shows as 4 and 3.4 as 3.
     */
    private fun createSocialData(node: Node): IOfferDetailView.SocialData? {
        node.offer?.offerSocial?.reviews
                ?.takeIf { it.isNotEmpty() }
                ?.shuffled()
                ?.take(5)
                ?.map { review ->
                    OfferReviewsSampleView.Data.Review(
                            review.username,
                            review.rating.roundToInt(),
                            DateHelper.getTimeSinceDateMessage(review.reviewedAt),
                            review.comment,
                            null,
                            View.OnClickListener {
                                // Tapping a review opens the reviews list with that review
                                // selected and source REVIEW.
                                mView.goToOfferReviews(
                                        offerId = node.offer.id,
                                        selectedReviewId = review.id,
                                        source = OfferReviewsFragment.Source.REVIEW,
                                        heading = node.heading,
                                        image = node.offer.productImageUrl
                                )
                            })
                }?.let { reviews ->
                    return IOfferDetailView.SocialData(
                            reviews = reviews,
                            showAllCallback = {
                                mView.goToOfferReviews(
                                        offerId = node.offer.id,
                                        source = OfferReviewsFragment.Source.SEE_ALL_REVIEWS,
                                        heading = node.heading,
                                        image = node.offer.productImageUrl
                                )
                            }
                    )
                }
        // Reached when there is no social data, or when the review list is null or empty.
        return null
    }

    /**
     * Skips conditions with null or empty content, and turns an empty heading into null so that no
     * heading is shown.
     */
    private fun createConditionsData(node: Node): IOfferDetailView.ConditionsData? = node.offer.presentation?.detail?.conditions
            ?.takeIf { !it.content.isNullOrEmpty() }
            ?.let { conditionsData ->
                IOfferDetailView.ConditionsData(
                        conditions = conditionsData.content,
                        heading = conditionsData.heading.takeIf { !it.isNullOrEmpty() },
                        link = conditionsData.link?.let { link ->
                            IOfferDetailView.LinkData(
                                    onClickListener = { mView.goToSpecificConditionsWebsite(link.url, link.label) },
                                    label = link.label
                            )
                        }
                )
            }

    /**
     * The label depends on the node's lifecycle and whether the offer is e-shop. A null label
     * drops the whole section, even if a heading exists.
     */
    private fun createDateConditionsData(node: Node): IOfferDetailView.DateConditionsData? = node.offer?.presentation?.detail?.dateConditions
            ?.let { dateConditionsData ->
                dateConditionsData.getCurrentDateConditionsLabel(node.lifecycle, node.offer.isEshop)
                        ?.let { currentDateConditionsLabel ->
                            IOfferDetailView.DateConditionsData(
                                    conditions = currentDateConditionsLabel,
                                    heading = dateConditionsData.dateConditionsHeading.takeIf { !it.isNullOrEmpty() }
                            )
                        }
            }

    /**
     * The warning banner needs non-empty content. An empty heading or image becomes null.
     */
    private fun createWarningData(node: Node): IOfferDetailView.WarningData? = node.offer?.presentation?.detail?.warning
            ?.takeIf { !it.content.isNullOrEmpty() }
            ?.let { warningData ->
                IOfferDetailView.WarningData(
                        warning = warningData.content,
                        heading = warningData.heading.takeIf { !it.isNullOrEmpty() },
                        image = warningData.image.takeIf { !it.isNullOrEmpty() }
                )
            }

    /**
     * The dialog appears only when the warning's importance code maps to HIGH, and its heading and
     * image are passed without emptiness checks.
     */
    private fun createWarningDialogData(node: Node): IOfferDetailView.WarningDialogData? = node.offer?.presentation?.detail?.warning
            ?.takeIf { PopupImportanceType.fromCode(it.importance) == PopupImportanceType.HIGH }
            ?.let { warningData ->
                IOfferDetailView.WarningDialogData(
                        heading = warningData.heading,
                        image = warningData.image,
                        description = warningData.content
                )
            }

    /**
     * Null without a session or without usability targets. Example: the targets include status
     * goals A and B. A user currently at C gets A, the first of them, while a user already at B
     * gets null. A null current goal matches no key, so the first target is shown.
     */
    private fun createUsabilityData(node: Node, currentUserGoal: GamificationGoal?) = if (DataStore.sessionExist()) {
        node.usabilityTargets
                ?.let {
                    usabilitiesStatusGoals(it)
                            ?.filter { usabilitiesGoal -> usabilitiesGoal.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS }
                            // Only shown when the user's current status is not one of the targeted statuses
                            ?.takeIf { usabilities -> usabilities.none { usability -> usability.key == currentUserGoal?.key } }
                            ?.firstOrNull()
                            ?.let { usability -> IOfferDetailView.UsabilityData(
                                    name = usability.name,
                                    color = usability.colorInt.value
                            ) }
                }
    } else null

    /**
     * The read-more section is dropped when the description content is null or empty, and an empty
     * heading becomes null.
     */
    private fun createReadMoreData(node: Node) = node.offer.presentation?.description
            ?.takeIf { !it.content.isNullOrEmpty() }
            ?.let { description ->
                IOfferDetailView.ReadMoreData(
                        description = description.content,
                        heading = description.heading.takeIf { !it.isNullOrEmpty() }
                )
            }

    /**
     * Wraps the presentation's tutorial in an OfferTutorial type, or returns null when the offer
     * has none.
     */
    private fun createTutorial(node: Node) : IOfferDetailView.TutorialData? = node.offer.presentation.tutorial?.let { IOfferDetailView.TutorialData(TutorialType.OfferTutorial(it)) }

    /**
     * Each web store becomes a name paired with a click action that opens its URL. An empty store
     * list still produces data with no buttons. Only a null list gives null.
     */
    private fun createWebStore(node: Node) : IOfferDetailView.WebStoreData? = node.offer?.webstores?.map { webStore ->
        webStore.name to { mView.goToWebStore(webStore.urlLink) }
    }?.let {
        IOfferDetailView.WebStoreData(buttons = it)
    }

    /**
     * The button section exists only when the offer has an eShop, and its label comes from the
     * detail's action button.
     */
    private fun createButtonData(node: Node) : IOfferDetailView.ButtonData? = node.offer.eShop?.let {
        IOfferDetailView.ButtonData(
                eShop = it,
                buttonLabel = node.offer.presentation.detail.actionButton.label
        )
    }
}
