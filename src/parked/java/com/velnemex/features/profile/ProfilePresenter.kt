/*
 * Builds the profile screen as one rank-sorted list of menu items and pushes it to the view, then
 * handles the clicks those items carry. onViewCreated combines five store and manager streams.
 * Each time any of them emits, once all have emitted at least once, it runs every create*Data
 * builder, merges their results, sorts them by rank and adjusts styles between neighbours. The
 * last list is cached in data so a recreated view is filled at once. The Facebook, market and
 * social-network handlers write back to the shared stores or ask the view to navigate, and
 * refreshProfile.onNext makes the combined stream rebuild the list.
 */
package com.velnemex.features.profile

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.facebook.CallbackManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.SharedApplication
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.FacebookManager
import com.velnemex.core.managers.IPaypalManager
import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.core.models.entities.gamification.GamificationGoalFamily
import com.velnemex.core.models.entities.gamification.GamificationRuleType
import com.velnemex.core.models.entities.gamification.UserGoal
import com.velnemex.core.models.entities.settings.DrawerItems
import com.velnemex.core.models.entities.social.SocialNetwork
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.MenuItemStyle
import com.velnemex.core.models.entities.ui.ProfileMenuItem
import com.velnemex.core.models.entities.user.UserAccount
import com.velnemex.core.models.entities.user.UserInfo
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.start.listeners.MarketSelectorListener
import com.velnemex.helpers.ApplicationHelper
import com.velnemex.helpers.DateHelper
import com.velnemex.helpers.UserFlagHelper
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sparrow.extensions.setSpanForString
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class ProfilePresenter(
    view: IProfileView,
    val paypalManager: IPaypalManager
) : BasePresenter<IProfileView>() {

    init {
        // The view is attached at construction, so mView is usable by every builder and click
        // lambda before onViewCreated runs.
        mView = view
    }

    /**
     * Last list delivered by the aggregator. It is null until the first successful build and is
     * replaced on each later onNext.
     */
    private var data: List<IProfileView.MenuItemData>? = null

    override fun onViewCreated() {
        super.onViewCreated()
        // Shows the previous list at once when the view is recreated, before the new aggregation
        // finishes.
        data?.let {
            mView.showContent(it)
        }

        // Local holder for one combined snapshot, so the flatMap below can hand each part to its
        // builder.
        data class ProfileInfoAggregation(
            val userGoal: UserGoal,
            val drawerItems: DrawerItems,
            val userInfo: UserInfo,
            val IsOnlineCashbackActivated: Boolean
        )

        // combineLatest waits until all five sources have emitted, then fires on every later
        // emission of any of them. The refreshCoupons value is ignored and only acts as a trigger.
        val dataAggregator = Observables.combineLatest(
            ApplicationStore.getInstance().subjectBindingStore.refreshCoupons,
            ApplicationStore.getInstance().subjectBindingStore.refreshProfile.map {
                /**
                 * The refreshProfile value is discarded. The user info is read from the store at
                 * emission time, so a refresh after DataStore.setSessionAndUser picks up the new
                 * account.
                 */
                ApplicationStore.getInstance().userStore.userAccount.userInfo
            },
            ApplicationStore.getInstance().dataStore.drawerItems.asObservable(),
            ApplicationManager.getInstance().gamificationManager.getCurrentGoals(true),
            UserFlagHelper.isOnlineCashbackActivatedObservable()
        ) { _, userInfo, drawerItems, userGoals, isOnlineCashbackActivated ->
            ProfileInfoAggregation(
                userGoals.getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS),
                drawerItems,
                userInfo,
                isOnlineCashbackActivated
            )
        }.subscribeOn(
            Schedulers.io()
        ).flatMap { aggregation ->
            Observable.mergeArray(
                createHeaderData(aggregation.userGoal, aggregation.userInfo).toObservable(),
                createCurrentGoalProgressData(aggregation.userGoal).toObservable(),
                createDashBoardData(aggregation.userInfo, aggregation.IsOnlineCashbackActivated).toObservable(),
                createDynamicButtonData(aggregation.drawerItems),
                createLocalButtonData(),
                createMarketSelectorData().toObservable(),
                createSocialNetworkData().toObservable(),
                createDebugData().toObservable()
            ).toSortedList { o1, o2 ->
                if (o1.rank < o2.rank) {
                    -1
                } else {
                    // The comparator never returns 0, so two items with equal rank get no tie
                    // result and their relative order is left to the sort.
                    1
                }
            }
            .map { list ->
                //The item just before the first button data (past the first position) takes that button's style
                for (i in list.indices) {
                    // The i > 0 guard avoids indexing before the list start, and the break limits
                    // this to the first button only. Example: for [header, progress,
                    // button(SHINY), ...] the progress item becomes SHINY.
                    if (list[i] is IProfileView.ProfileButtonData && i > 0) {
                        list[i - 1].style = (list[i] as IProfileView.ProfileButtonData).style
                        break
                    }
                }
                list
            }.map { list ->
                //Items just before a "shiny item data" should not have background
                for (i in list.indices) {
                    // This runs after the style copy above, so an item that just inherited SHINY
                    // also strips the background of the item before it.
                    if (list[i].style == MenuItemStyle.SHINY && i > 0 ) {
                        list[i - 1].disableBackground = true
                    }
                }
                list
            }
            .toObservable()
        }.observeOn(AndroidSchedulers.mainThread())

        // Both callbacks touch the view, which is why the chain switches to the main thread first;
        // an error ends this subscription until onViewCreated runs again.
        mCompositeDisposableUI.add(
            dataAggregator.subscribeBy(
                onError = {
                    it.printStackTrace()
                    mView.showErrorState(it)
                },
                onNext = { list -> data = list
                    mView.showContent(list)
                })
        )
    }

    private fun createHeaderData(userGoal: UserGoal, userInfo: UserInfo): Single<IProfileView.HeaderData> =
        Single.fromCallable {
            // The session is checked inside fromCallable, so the anonymous or authenticated header
            // is chosen on each rebuild, not once.
            if (!DataStore.sessionExist()) {
                IProfileView.HeaderAnonymousData { anonymousProfileClicked() }
            } else {
                // The Facebook link counts only when facebookInfo exists and its integration flag
                // is set; otherwise tapping the avatar starts the connect flow instead of opening
                // Facebook settings.
                val isFacebookConnected = userInfo.facebookInfo != null && userInfo.facebookInfo.isIntegration
                val onAvatarClickedFunction: View.OnClickListener = if (isFacebookConnected) {
                    View.OnClickListener { facebookPhotoClicked() }
                } else {
                    View.OnClickListener { facebookConnectClicked() }
                }
                return@fromCallable IProfileView.HeaderAuthenticatedData(
                    userInfo.gender,
                    userInfo.firstName,
                    userInfo.email,
                    userInfo.facebookInfo?.photo,
                    userGoal.currentGoal?.name,
                    userGoal.currentGoal?.smallIconLottieJson,
                    createRemainingDaysRetentionText(userGoal.currentGoal),
                    isFacebookConnected,
                    onAvatarClickedFunction,
                    userGoal.currentGoal?.starsLottieJson
                )
            }
        }

    /**
     * Emits nothing for anonymous users or when either the current or next goal is missing, so no
     * progress row is added to the list.
     */
    private fun createCurrentGoalProgressData(userGoal: UserGoal): Maybe<IProfileView.CurrentGoalProgressData> =
        Maybe.defer {
            val currentGoal = userGoal.currentGoal
            val nextGoal = userGoal.nextGoal
            if (DataStore.sessionExist() && currentGoal != null && nextGoal != null) {
                // The total is at least 1. Example: a next goal with zero ACQUISITION rules gives
                // totalRules = 1, so the progress bar never has a zero maximum.
                val totalRules = nextGoal.getRulesWithType(GamificationRuleType.ACQUISITION).size.let {
                    if (it > 0) it else 1
                }
                Maybe.just(IProfileView.CurrentGoalProgressData(
                    totalRules,
                    nextGoal.getOverallCompletion(GamificationRuleType.ACQUISITION),
                    createNextProgressText(nextGoal),
                    currentGoal.smallIconLottieJson,
                    nextGoal.smallIconLottieJson
                ) { mView.onItemSelected(ProfileMenuItem.VELNEMEX_CLUB) })
            } else {
                Maybe.empty()
            }

        }

    private fun createDashBoardData(
        userInfo: UserInfo,
        isOnlineCashbackActivated: Boolean
    ): Maybe<IProfileView.DashboardData> =
        Maybe.defer {
            if (DataStore.sessionExist()) {
                // For a session, total rebate is always shown, while the in-store and online
                // amounts are passed as null unless online cashback is activated.
                Maybe.fromCallable {
                    IProfileView.DashboardData(
                        if (isOnlineCashbackActivated) {
                            userInfo.dashboard.inStoreRebateAmountFormatted
                        } else {
                            null
                        },
                        if (isOnlineCashbackActivated) {
                            userInfo.dashboard.onlineRebateAmountFormatted
                        } else {
                            null
                        },
                        userInfo.dashboard.totalRebateAmountFormatted
                    )
                }
            } else {
                Maybe.empty()
            }

        }

    /**
     * A null drawer list gives no buttons, and items without an icon are dropped before mapping.
     * Each remaining item keeps its server rank and opens its deeplink on click.
     */
    private fun createDynamicButtonData(drawerItems: DrawerItems): Observable<IProfileView.ProfileButtonData> =
        Observable.defer {
            drawerItems.drawerItems?.toObservable() ?: Observable.empty()
        }.filter { it.icon != null }
        .map { item ->
            IProfileView.ProfileButtonData(
                item.icon.imageResId,
                item.label,
                item.rank,
                MenuItemStyle.NORMAL,
                { mView.launchDeeplink(item.deeplink) }
            )
        }

    private fun createLocalButtonData(): Observable<IProfileView.ProfileButtonData> =
        ProfileMenuItem.publicValues().toObservable()
            .filter {
                // && binds tighter than ||, so every other item passes and VELNEMEX_CLUB is kept
                // only when a session exists and the stored goal list is non-empty.
                it != ProfileMenuItem.VELNEMEX_CLUB || DataStore.sessionExist() && ApplicationStore.getInstance().gamificationStore.goals.goals?.isNotEmpty() == true
            }
            .map {menuItem->
                IProfileView.ProfileButtonData(
                    menuItem.icon,
                    menuItem.title,
                    menuItem.rank,
                    menuItem.style,
                    when (menuItem) {
                        ProfileMenuItem.VELNEMEX_CLUB,
                        ProfileMenuItem.HELP -> {
                            { mView.onItemSelected(menuItem) }
                        }
                        ProfileMenuItem.SETTINGS -> {
                            {
                                // The session is checked at click time, not when the button is
                                // built, so logging out later still yields the must-log-in alert.
                                if(!DataStore.sessionExist()){
                                    mView.showMustLogInAlert()
                                } else {
                                    mView.onItemSelected(menuItem)
                                }
                            }
                        }
                    },
                    when (menuItem) {
                        ProfileMenuItem.SETTINGS -> {
                            // The final flag is true only for SETTINGS, and only when the PayPal
                            // manager reports that migration is needed.
                            paypalManager.isPayPalMigrationNeeded()
                        }
                        else -> false
                    }
                )
            }


    /**
     * The market selector is offered only to anonymous users. A logged-in session completes empty,
     * so no selector row appears.
     */
    private fun createMarketSelectorData(): Maybe<IProfileView.ProfileMarketSelectorData> =
        Maybe.defer {
            if (!DataStore.sessionExist()) {
                Maybe.just(IProfileView.ProfileMarketSelectorData(
                    null,
                    null,
                    MarketSelectorListener { item ->
                        if (item != ApplicationManager.getInstance().logInManager.market) {
                            // Choosing the current market does nothing. Another market is switched
                            // off the main thread, and all tabs refresh on completion. Errors are
                            // only printed. This uses mCompositeDisposable rather than the UI
                            // composite.
                            mCompositeDisposable.add(
                                ApplicationManager.getInstance().logInManager.switchDeviceMarket(item)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = { throwable -> throwable.printStackTrace() },
                                    onComplete = {
                                        mView.refreshAllTabs()
                                    }
                                )
                            )
                        }
                    }
                ))
            } else {
                    Maybe.empty()
            }
        }

    private fun createSocialNetworkData(): Single<IProfileView.ProfileSocialNetworksData> =
        Single.fromCallable {
            IProfileView.ProfileSocialNetworksData(
                createSocialNetworkOnClickListener(SocialNetwork.FACEBOOK),
                createSocialNetworkOnClickListener(SocialNetwork.INSTAGRAM),
                createSocialNetworkOnClickListener(SocialNetwork.TWITTER)
            )
        }

    /**
     * Emits a debug row with the app version, or "No version" if none is available, only when the
     * two literals differ; otherwise it completes empty and no debug row is added.
     */
    private fun createDebugData(): Maybe<IProfileView.ProfileDebugData> =
        Maybe.defer {
            if ("envRelease" != "envRelease") {
                Maybe.just(
                    IProfileView.ProfileDebugData(
                        ApplicationHelper.getAppVersion() ?: "No version",
                        "envRelease"
                    )
                )
            } else {
                Maybe.empty()
            }
        }

    /**
     * Returns an empty builder for a null goal. Otherwise it colours the remaining-step phrase
     * inside the full subtitle.
     */
    internal fun createNextProgressText(goal: GamificationGoal?): SpannableStringBuilder {
        goal?.let {
            // Counts ACQUISITION rules not yet completed. The count picks the plural form and is
            // also the value formatted into it.
            val remainingRules = goal.getUnCompletedRules(GamificationRuleType.ACQUISITION).size
            val resources = SharedApplication.getInstance().applicationContext.resources
            val color = ResourcesCompat.getColor(resources, R.color.blumine, null)
            val fullText = resources.getString(
                R.string.profile_velnemex_club_progress_bar_subtitle_label,
                resources.getQuantityString(
                    R.plurals.profile_velnemex_club_progress_bar_subtitle_step_label,
                    remainingRules,
                    remainingRules
                ),
                goal.name
            )
            // Built with the same plural and arguments as the phrase inserted into fullText, so
            // setSpanForString can find that exact substring to colour.
            val highlightedText = resources.getQuantityString(
                R.plurals.profile_velnemex_club_progress_bar_subtitle_step_label,
                remainingRules,
                remainingRules
            )
            return SpannableStringBuilder().apply {
                setSpanForString(
                    fullText,
                    highlightedText,
                    ForegroundColorSpan(color),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return SpannableStringBuilder()
    }

    internal fun createRemainingDaysRetentionText(goal: GamificationGoal?): SpannableStringBuilder? {
        // Returns null, meaning no retention line, unless the goal has a revocation date and at
        // least one uncompleted RETENTION rule.
        if (goal?.revokableAt != null && goal.getUnCompletedRules(GamificationRuleType.RETENTION).isNotEmpty()) {
            val resources = SharedApplication.getInstance().applicationContext.resources
            val highlightedText =
                DateHelper.getTimeBetweenDateMessage(goal.revokableAt)!!.lowercase(Locale.getDefault())
            val color = ResourcesCompat.getColor(resources, R.color.blumine, null)
            val fullText = resources.getString(
                R.string.profile_header_gamification_label,
                highlightedText,
                goal.name
            )
            return SpannableStringBuilder().apply {
                setSpanForString(
                    fullText,
                    highlightedText,
                    ForegroundColorSpan(color),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        } else {
            return null
        }
    }

    /**
     * Each tap starts a new lookup, which is added to the UI composite so it is disposed with the
     * view.
     */
    private fun createSocialNetworkOnClickListener(socialNetwork: SocialNetwork) =
        View.OnClickListener {
            Maybe.fromCallable {
                // The market is read on the tapping thread because there is no subscribeOn. Only
                // the URL building is moved to io.
                ApplicationManager.getInstance().logInManager.market
            }.observeOn(Schedulers.io()).flatMap { market ->
                val networkId = market.socialNetworkId(socialNetwork)
                if (networkId != null) {
                    Maybe.just(
                        socialNetwork.appPage(networkId, market.language) to socialNetwork.webPage(
                            networkId,
                            market.language
                        )
                    )
                } else {
                    // A market with no id for this network completes empty, so the tap opens
                    // nothing and logs no event or error.
                    Maybe.empty()
                }
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { (appPage, webPage) ->
                        mView.openSocialNetworkPage(appPage, webPage)
                        TrackingHelper.logEvent(Event.Action.Profile.SocialNetworkOpened(socialNetwork.name.lowercase(Locale.getDefault())))
                    },
                    onError = { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        mView.showErrorState(throwable)
                    }
                ).addTo(mCompositeDisposableUI)
        }

    /**
     * ANONYMOUS PROFILE FUNCTIONS
     */
    internal fun anonymousProfileClicked() {
        // Anonymous header taps lead back to the start flow instead of any account screen.
        mView.goToStartHome()
    }

    /**
     * AUTHENTICATED PROFILE FUNCTIONS
     */
    internal fun facebookConnectClicked() {
        // The progress shown here is hidden again only in connectUserToFacebook's success or error
        // path.
        mView.showProfileProgress()
        mView.authorizeFacebook()
    }

    internal fun facebookPhotoClicked() {
        mView.goToFacebookSettings()
    }

    fun connectUserToFacebook(activity: Activity, callbackManager: CallbackManager) {
        // The account is captured before login so its access token can be kept while only the user
        // info is replaced.
        val userAccount = ApplicationStore.getInstance().userStore.userAccount
        mCompositeDisposable.add(
            FacebookManager(callbackManager).login(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { facebookToken ->
                    ApplicationManager.getInstance().userManager.updateUserWithFacebook(
                        facebookToken
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { info ->
                    DataStore.setSessionAndUser(UserAccount(userAccount.accessToken, info))
                    // Makes the combined stream in onViewCreated rebuild, re-reading the newly
                    // stored user info.
                    ApplicationStore.getInstance().subjectBindingStore.refreshProfile.onNext(true)
                    mView.hideProfileProgress()
                }
                .doOnError { throwable ->
                    throwable.printStackTrace()
                    // Progress is hidden on both paths. The error is printed here and again by
                    // subscribeBy, since ignoreElement passes it on.
                    mView.hideProfileProgress()
                }
                .ignoreElement()
                .subscribeBy(onError = { it.printStackTrace() })
        )
    }
}
