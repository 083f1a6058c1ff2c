/*
 * Assembles the profile screen as one rank-sorted list of menu items and pushes it to IProfileView
 * whenever any of its inputs changes. onViewCreated combines refresh triggers, user info, drawer
 * items, gamification goals and the online cashback flag, then fans each combined snapshot out to
 * the create builders. Each builder yields zero, one or several items depending on login state and
 * market. The builders hand out click listeners that call back into the view or into the listener
 * methods below. The Facebook flow is split: facebookConnectClicked shows progress and asks the
 * view to authorize, and connectUserToFacebook, called with the activity and callback manager,
 * completes the link and hides the progress.
 */
package com.velnemex.features.profile.presenters

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.facebook.CallbackManager
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.FacebookManager
import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.core.models.entities.gamification.GamificationGoalFamily
import com.velnemex.core.models.entities.gamification.GamificationRuleType
import com.velnemex.core.models.entities.gamification.UserGoal
import com.velnemex.core.models.entities.gamification.UserGoals
import com.velnemex.core.models.entities.settings.DrawerItems
import com.velnemex.core.models.entities.social.SocialNetwork
import com.velnemex.core.models.entities.ui.MenuItemStyle
import com.velnemex.core.models.entities.ui.ProfileMenuItem
import com.velnemex.data.model.api.MarketItem
import com.velnemex.core.models.entities.user.UserInfo
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.IUserStore
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.home.listeners.ProfileItemListener
import com.velnemex.features.profile.iviews.IProfileView
import com.velnemex.features.start.listeners.MarketSelectorListener
import com.velnemex.helpers.ApplicationHelper
import com.velnemex.helpers.DateHelper
import com.velnemex.helpers.UserFlagHelper
import com.velnemex.sparrow.extensions.setSpanForString
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

class ProfilePresenter(view: IProfileView, private val userStore: IUserStore) :
    BasePresenter<IProfileView>() {

    /**
     * Last list delivered to the view, kept so a later onViewCreated can show it at once while the
     * combined stream waits for every source to emit. It is null until the first emission.
     */
    private var data: List<IProfileView.MenuItemData>? = null

    init {
        // Assigned once here; every builder and listener below calls through mView.
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The cached list is shown first, and the subscription below replaces it when a fresh list
        // arrives.
        data?.let { mView.showContent(it) }

        // Latest values of the profile sources
        data class ProfileInfoAggregation(
            val userGoal: UserGoal,
            val dynamicItems: DrawerItems,
            val userInfo: UserInfo,
            val isOnlineCashbackActivated: Boolean
        )

        // combineLatest emits only after all five sources have emitted at least once. After that
        // it emits on every emission of any one of them, using the latest value of the others. The
        // refreshCoupons value is discarded, so it acts purely as a trigger. Each refreshProfile
        // emission rereads userStore.userInfo at that moment rather than carrying a value of its
        // own.
        ApplicationStore.getInstance().subjectBindingStore.let {
            Observables.combineLatest(
                it.refreshCoupons,
                it.refreshProfile.map { userStore.userInfo },
                ApplicationStore.getInstance()
                    .dataStore.drawerItems
                    .asObservable(),
                ApplicationManager.getInstance()
                    .gamificationManager
                    .getCurrentGoals(true),
                UserFlagHelper.isOnlineCashbackActivatedObservable()
            ) { _: Long, userInfo: UserInfo, drawerItem: DrawerItems, userGoals: UserGoals, isOnlineCashbackActivated: Boolean ->
                ProfileInfoAggregation(
                    userGoals.getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS),
                    drawerItem,
                    userInfo,
                    isOnlineCashbackActivated
                )
            }
        }
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Destructuring follows the property order of ProfileInfoAggregation, so
                // reordering its fields changes which value lands in which variable.
                val (userGoal, drawerItems, userInfo, isOnlineCashbackActivated) = it
                // Builders that return an empty Maybe contribute nothing, so the list only holds
                // items that apply. toSortedList waits for every merged source to complete, then
                // orders by rank ascending; for example, ranks 3, 1, 2 come out as 1, 2, 3.
                Observable.mergeArray<IProfileView.MenuItemData>(
                    createHeaderData(userGoal, userInfo).toObservable(),
                    createCurrentGoalProgressData(userGoal).toObservable(),
                    createDashBoardData(userInfo, isOnlineCashbackActivated).toObservable(),
                    createDynamicButtonData(drawerItems),
                    createLocalButtonData(),
                    createMarketSelectorData().toObservable(),
                    createSocialNetworkData().toObservable(),
                    createDebugData().toObservable()
                ).toSortedList { data1, data2 -> if (data1.rank < data2.rank) -1 else 1 }.toObservable()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    mView.showErrorState(it)
                },
                onNext = {
                    this.data = it
                    mView.showContent(it)
                }
            ).addTo(mCompositeDisposableUI)
    }

    // Creators

    private fun createHeaderData(
        userGoal: UserGoal,
        userInfo: UserInfo
    ): Single<IProfileView.HeaderData> {

        // Runs on subscription, so login state is read for each snapshot. An exception thrown
        // here, including one from createRemainingDaysRetentionText, becomes an error of the whole
        // stream and reaches showErrorState.
        return Single.fromCallable {
            // Check is user logged in
            if (!ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
                // Anonymous users get a header whose click sends them to the start screen.
                return@fromCallable IProfileView.HeaderAnonymousData(View.OnClickListener { anonymousProfileClicked() })
            }

            // Is facebook connected
            val isFacebookIntegrated = userInfo.facebookInfo?.isIntegration ?: false

            // Create facebookHeader data
            return@fromCallable IProfileView.HeaderAuthenticatedData(
                userInfo.gender,
                userInfo.firstName,
                userInfo.email,
                userInfo.facebookInfo?.photo,
                userGoal.currentGoal?.name,
                userGoal.currentGoal?.smallIconLottieJson,
                createRemainingDaysRetentionText(userGoal.currentGoal),
                isFacebookIntegrated,
                if (isFacebookIntegrated) {
                    // Once Facebook is linked, the photo opens Facebook settings; otherwise the
                    // click starts the connect flow.
                    View.OnClickListener { facebookPhotoClicked() }
                } else {
                    View.OnClickListener { facebookConnectClicked() }
                },
                userGoal.currentGoal?.starsLottieJson
            )
        }
    }

    /**
     * Yields nothing for anonymous users or when either the current or the next goal is missing,
     * so progress is only built between two known goals.
     */
    private fun createCurrentGoalProgressData(userGoal: UserGoal): Maybe<IProfileView.CurrentGoalProgressData> {
        return Maybe.defer {
            if (!ApplicationStore.getInstance().dataStore.isUserLoggedIn ||
                userGoal.currentGoal == null || userGoal.nextGoal == null
            ) return@defer Maybe.empty<IProfileView.CurrentGoalProgressData>()

            // The total step count is the number of ACQUISITION rules on the next goal, with zero
            // replaced by 1. A goal with 4 such rules gives 4, and one with none gives 1.
            Maybe.just(
                IProfileView.CurrentGoalProgressData(
                    userGoal.nextGoal.getRulesWithType(GamificationRuleType.ACQUISITION).size.takeIf { it > 0 }
                        ?: 1,
                    userGoal.nextGoal.getOverallCompletion(GamificationRuleType.ACQUISITION),
                    createNextProgressText(userGoal.nextGoal),
                    userGoal.currentGoal.smallIconLottieJson,
                    userGoal.nextGoal.smallIconLottieJson,
                    View.OnClickListener {
                        // Tapping the progress selects the same VELNEMEX_CLUB item as the club
                        // menu button.
                        mView.onItemSelected(ProfileMenuItem.VELNEMEX_CLUB)
                    }
                )
            )
        }
    }

    private fun createDashBoardData(
        userInfo: UserInfo,
        isOnlineCashbackActivated: Boolean
    ): Maybe<IProfileView.DashboardData> {
        // Built only for logged-in users. The in-store and online rebate amounts are passed as
        // null unless online cashback is activated, while the total amount is always passed.
        return Maybe.defer {
            if (!ApplicationStore.getInstance().dataStore.isUserLoggedIn) return@defer Maybe.empty<IProfileView.DashboardData>()

            Maybe.fromCallable {
                IProfileView.DashboardData(
                    if (isOnlineCashbackActivated) userInfo.dashboard.inStoreRebateAmountFormatted else null,
                    if (isOnlineCashbackActivated) userInfo.dashboard.onlineRebateAmountFormatted else null,
                    userInfo.dashboard.totalRebateAmountFormatted
                ).apply {
                    // Set on every dashboard item this presenter builds.
                    disableBackground = true
                }
            }
        }
    }

    /**
     * A null DrawerItems, or a null list inside it, yields an empty stream instead of an error.
     */
    private fun createDynamicButtonData(drawerItems: DrawerItems?): Observable<IProfileView.ProfileButtonData> {
        return Observable.defer {
            (drawerItems?.drawerItems?.toObservable() ?: Observable.empty())
        }.filter {
            // Items without an icon are dropped, because icon.imageResId is read in the mapping
            // below.
            it.icon != null
        }.map { dynamicItem ->
            IProfileView.ProfileButtonData(
                dynamicItem.icon.imageResId,
                dynamicItem.label,
                dynamicItem.rank,
                MenuItemStyle.NORMAL,
                ProfileItemListener { mView.launchDeeplink(dynamicItem.deeplink) }
            )
        }
    }

    /**
     * Local items come from ProfileMenuItem.publicValues(), and their ranks are sorted together
     * with the ranks of the dynamic items.
     */
    private fun createLocalButtonData(): Observable<IProfileView.ProfileButtonData> {
        return ProfileMenuItem.publicValues().toObservable()
            // Velnemex club item only for logged in users with goals
            .filter {
                // hasGoals is false when the goal list is null or empty. In that case, or for
                // anonymous users, the Velnemex club item is removed.
                val hasGoals = ApplicationStore.getInstance().gamificationStore.goals.goals.isNullOrEmpty().not()
                // Every other item passes. For example, a logged-in user with an empty goal list
                // keeps the other items but loses VELNEMEX_CLUB. The goals are read from
                // gamificationStore when the filter runs, not taken from the combined snapshot.
                it != ProfileMenuItem.VELNEMEX_CLUB || (ApplicationStore.getInstance().dataStore.isUserLoggedIn && hasGoals)
            }
            .map { localItem ->
                IProfileView.ProfileButtonData(
                    localItem.icon,
                    localItem.title,
                    localItem.rank,
                    localItem.style,
                    when (localItem) {
                        // These items forward straight to the view.
                        ProfileMenuItem.HELP,
                        ProfileMenuItem.VELNEMEX_CLUB,
                        ProfileMenuItem.PRIVACY_POLICY -> ProfileItemListener { mView.onItemSelected(localItem) }
                        // Settings requires login. The check runs at click time, so it follows the
                        // login state when tapped rather than when the list was built.
                        ProfileMenuItem.SETTINGS -> {
                            ProfileItemListener {
                                if (ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
                                    mView.onItemSelected(localItem)
                                } else {
                                    mView.showMustLogInAlert()
                                }
                            }
                        }
                    },
                    false
                )
            }
    }

    /**
     * The market selector is the reverse of most items: it is built only for anonymous users. Its
     * listener leads to the same start screen as the anonymous header.
     */
    private fun createMarketSelectorData(): Maybe<IProfileView.ProfileMarketSelectorData> {
        return Maybe.defer {
            if (ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
                // If user is authenticated this information is not displayed
                return@defer Maybe.empty<IProfileView.ProfileMarketSelectorData>()
            }

            Maybe.just(
                IProfileView.ProfileMarketSelectorData(
                    null,
                    null,
                    MarketSelectorListener { anonymousProfileClicked() }
                )
            )
        }
    }

    private fun createSocialNetworkData(): Single<IProfileView.ProfileSocialNetworksData> {
        // The market is read when this method runs, while each list is built on subscription. UK
        // shows Facebook, Instagram and Twitter; BE_FR and BE_NL show only Facebook and Instagram;
        // any other market shows Facebook, Instagram and TikTok.
        return when (ApplicationManager.getInstance().logInManager.market) {
            MarketItem.UK -> Single.fromCallable {
                IProfileView.ProfileSocialNetworksData(
                    IProfileView.SocialNetworkItem(
                        R.drawable.ic_profile_facebook,
                        createSocialNetworkOnClickListener(SocialNetwork.FACEBOOK)
                    ),
                    IProfileView.SocialNetworkItem(
                        R.drawable.ic_profile_instagram,
                        createSocialNetworkOnClickListener(SocialNetwork.INSTAGRAM)
                    ),
                    IProfileView.SocialNetworkItem(
                        R.drawable.ic_profile_twitter,
                        createSocialNetworkOnClickListener(SocialNetwork.TWITTER)
                    )
                )
            }
            MarketItem.BE_FR,
            MarketItem.BE_NL -> Single.fromCallable {
                IProfileView.ProfileSocialNetworksData(
                    IProfileView.SocialNetworkItem(
                        R.drawable.ic_profile_facebook,
                        createSocialNetworkOnClickListener(SocialNetwork.FACEBOOK)
                    ),
                    IProfileView.SocialNetworkItem(
                        R.drawable.ic_profile_instagram,
                        createSocialNetworkOnClickListener(SocialNetwork.INSTAGRAM)
                    )
                )
            }
            else -> Single.fromCallable {
                IProfileView.ProfileSocialNetworksData(
                    IProfileView.SocialNetworkItem(
                        R.drawable.ic_profile_facebook,
                        createSocialNetworkOnClickListener(SocialNetwork.FACEBOOK)
                    ),
                    IProfileView.SocialNetworkItem(
                        R.drawable.ic_profile_instagram,
                        createSocialNetworkOnClickListener(SocialNetwork.INSTAGRAM)
                    ),
                    IProfileView.SocialNetworkItem(
                        R.drawable.ic_profile_tiktok,
                        createSocialNetworkOnClickListener(SocialNetwork.TIKTOK)
                    )
                )
            }
        }
    }

    private fun createDebugData(): Maybe<IProfileView.ProfileDebugData> {
        return Maybe.defer {
            val buildVariant = "envRelease"
            if (buildVariant == "envRelease") {
                // In release builds this information is not displayed
                return@defer Maybe.empty<IProfileView.ProfileDebugData>()
            }

            Maybe.just(
                IProfileView.ProfileDebugData(
                    ApplicationHelper.getAppVersion() ?: "No version",
                    buildVariant
                )
            )
        }
    }

    // Helpers

    private fun createNextProgressText(
        goal: GamificationGoal?
    ): SpannableStringBuilder {
        // A null goal gives an empty text instead of throwing.
        if (goal == null) return SpannableStringBuilder()

        // Counts only the uncompleted ACQUISITION rules; for example, 2 of 5 still open gives 2.
        val numberOfStepsLeft =
            goal.getUnCompletedRules(GamificationRuleType.ACQUISITION).size

        val resources = getAppContext().resources
        val highlightGoogle = ResourcesCompat.getColor(
            resources,
            R.color.nisxp_purple,
            null
        )

        // The count is passed both to pick the plural form and as its format argument. So a count
        // of 1 and a count of 2 select different plural strings, each with the number filled in.
        val numberOfStepLabel = resources.getQuantityString(
            R.plurals.profile_velnemex_club_progress_bar_subtitle_step_label,
            numberOfStepsLeft,
            numberOfStepsLeft
        )
        // The step label is inserted into the subtitle together with the goal name, and that same
        // label string is what gets highlighted below.
        val text = resources.getString(
            R.string.profile_velnemex_club_progress_bar_subtitle_label,
            numberOfStepLabel,
            goal.name
        )

        // setSpanForString is given the full text, the step label as the part to mark, and a
        // ForegroundColorSpan with the purple color.
        return SpannableStringBuilder().apply {
            setSpanForString(text, numberOfStepLabel, ForegroundColorSpan(highlightGoogle), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createRemainingDaysRetentionText(
        goal: GamificationGoal?
    ): SpannableStringBuilder? {
        // Returns null when there is no revokableAt date or when every RETENTION rule is already
        // completed, and that null is what the header receives.
        if (goal?.revokableAt == null ||
            goal.getUnCompletedRules(GamificationRuleType.RETENTION).isEmpty()
        ) return null

        val resources = getAppContext().resources
        // The !! throws if the helper returns null. Because this runs inside createHeaderData's
        // callable, that exception becomes a stream error. The message is lowercased before being
        // placed into the sentence.
        val remainingDays = DateHelper.getTimeBetweenDateMessage(goal.revokableAt)!!
            .toLowerCase()

        val highlightGoogle = ResourcesCompat.getColor(
            resources,
            R.color.nisxp_purple,
            null
        )

        val text = resources.getString(
            R.string.profile_header_gamification_label,
            remainingDays,
            goal.name
        )

        // The same lowercased remainingDays value that was inserted into text is passed as the
        // part to mark.
        return SpannableStringBuilder().apply {
            setSpanForString(text, remainingDays, ForegroundColorSpan(highlightGoogle), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createSocialNetworkOnClickListener(
        socialNetwork: SocialNetwork
    ): View.OnClickListener {
        // Each click starts a new lookup: the market is read at click time, the addresses are
        // built on io, and the view is called on the main thread.
        return View.OnClickListener {
            Maybe.fromCallable {
                ApplicationManager.getInstance().logInManager.market
            }
                .observeOn(Schedulers.io())
                .flatMap {
                    // If the market has no id for this network, the lookup completes empty and the
                    // click does nothing. Otherwise both the app and web addresses, built with the
                    // market's language, go to the view.
                    it.socialNetworkId(socialNetwork)?.let { socialNetworkId ->
                        val app = socialNetwork.appPage(socialNetworkId, it.language)
                        val web = socialNetwork.webPage(socialNetworkId, it.language)
                        Maybe.just(Pair(app, web))
                    } ?: Maybe.empty()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        mView.launchSocialNetworkUrls(it.first, it.second)
                    },
                    onError = {
                        it.printStackTrace()
                    }
                ).addTo(mCompositeDisposableUI)
        }
    }

    // Listeners

    private fun anonymousProfileClicked() {
        // Shared by the anonymous header and the market selector listener.
        mView.goToStartHome()
    }

    private fun facebookConnectClicked() {
        // Progress is shown before authorization. In this class, only connectUserToFacebook's
        // success and error paths hide it again.
        mView.showProfileProgress()
        mView.authorizeFacebook()
    }

    private fun facebookPhotoClicked() {
        mView.goToFacebookSettings()
    }

    // Business

    fun connectUserToFacebook(activity: Activity, callbackManager: CallbackManager) {
        // Login and the user update run on io, and the resulting UserInfo is written to userStore
        // on the main thread. The profile stream picks it up on its next refreshProfile emission.
        // Errors are printed and progress is hidden in doOnError, and the empty onError stops them
        // from being raised further. This subscription goes into mCompositeDisposable rather than
        // the UI one.
        FacebookManager(callbackManager).login(activity)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { ApplicationManager.getInstance().userManager.updateUserWithFacebook(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                userStore.userInfo = it
                mView.hideProfileProgress()
            }
            .doOnError {
                it.printStackTrace()
                mView.hideProfileProgress()
            }
            .ignoreElement()
            .subscribeBy(
                onError = {}
            )
            .addTo(mCompositeDisposable)
    }
}
