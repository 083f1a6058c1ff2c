/*
 * Coordinates the app's gamification data between a local store and the remote gamification
 * service: achievements, goals, queued progress records, onboarding progress and the last refresh
 * date. getCurrentGoals emits the locally stored goals and, when forced or when a refresh is due,
 * merges in refreshGamification. That refresh first sends the queued local progresses, then
 * fetches achievements, and fetches goals only when the goal fingerprint has changed.
 * manageTrackingEvent turns one tracking event into a single progress record: it matches
 * unfinished rules, may show a toast for the membership status goal, logs completion, queues the
 * record and sends the queue. The private extension functions at the end hold these mapping steps.
 */
package com.velnemex.data.manager

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.GamificationOnboardingContext
import com.velnemex.data.model.api.GamificationOnboardingProgress
import com.velnemex.data.model.api.GamificationOnboardingState
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import com.velnemex.data.model.api.GamificationRule
import com.velnemex.data.model.api.GamificationRuleType
import com.velnemex.data.model.api.GamificationProgressPost
import com.velnemex.data.model.api.UserGoal
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.UserGoals
import com.velnemex.data.service.local.database.store.GamificationStoreInterface
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.remote.apiService.GamificationServiceContract
import com.velnemex.helper.GamificationHelper
import com.velnemex.helper.GamificationProgressEvent
import com.velnemex.helper.PropertiesFactoryHelper
import com.velnemex.helper.RefreshHelper
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.gamification.model.ProgressBarData
import com.velnemex.ui.feature.gamification.model.ProgressNotificationData
import com.velnemex.ui.feature.gamification.model.ProgressNotificationRuleData
import com.velnemex.ui.feature.gamification.view.ProgressNotificationView
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultGamificationManager(
    internal val context: Context,
    private val gamificationService: GamificationServiceContract,
    internal val gamificationStore: GamificationStoreInterface,
) : GamificationManager,
    KoinComponent {
    /**
     * Resolved lazily from Koin on first use. trackingHelper is internal so the extension
     * functions below can log events through the manager.
     */
    internal val trackingHelper: TrackingHelperContract by inject()
    private val gamificationHelper: GamificationHelper by inject()
    private val userStore: UserStoreContract by inject()
    /**
     * Only handed on to the helper's sendLocalGamificationProgresses call.
     */
    private val offersManager: OffersManagerContract by inject()

    override fun getLocalProgresses(): GamificationProgressesPost = gamificationStore.localProgresses

    override fun sendRemoteProgresses(gamificationProgressesPost: GamificationProgressesPost): Single<GamificationProgressResult> =
        gamificationService.sendProgresses(gamificationProgressesPost)

    override fun saveGamificationProgressResult(gamificationProgressResult: GamificationProgressResult) {
        gamificationStore.saveGamificationProgressResult(
            gamificationProgressResult,
        )
    }

    override fun deleteLocalProgresses(sent: GamificationProgressesPost) {
        gamificationStore.deleteLocalProgresses(sent)
    }

    /**
     * Every emission of the local goals also runs the onboarding handling with the achieved goals,
     * passing the current activity only if it implements GamificationProgressEvent. The refresh is
     * a Completable turned into an Observable, so it adds no items; it can only add completion or
     * an error to the merged stream.
     */
    override fun getCurrentGoals(force: Boolean): Observable<UserGoals> {
        val observables = mutableListOf<Observable<UserGoals>>()
        observables.add(
            gamificationHelper
                .getLocalCurrentGamificationGoals(this)
                .doOnNext { userGoals ->
                    gamificationHelper.manageGamificationOnBoarding(
                        this,
                        userStore,
                        GamificationOnboardingContext.AchievedGoalsReceived(userGoals.achievedGoals),
                        SharedActivityContext.currentActivity as? GamificationProgressEvent,
                    )
                },
        )

        // A null date means no refresh has been saved yet, which counts as a refresh being needed.
        val lastGamificationRefreshDate = gamificationStore.latestGamificationRefreshDate().get()
        val refreshGamification =
            lastGamificationRefreshDate?.let {
                RefreshHelper.isGamificationRefreshNeeded(it.time)
            } ?: true

        if (force || refreshGamification) {
            observables.add(refreshGamification().toObservable())
        }

        // merge subscribes to both sources at once, so local goals are not held back while the
        // refresh runs.
        return Observable.merge(observables)
    }

    /**
     * Takes only the first local emission. After that item the merged stream is disposed, which
     * also disposes a refresh that is still running.
     */
    override fun getCurrentMembershipStatusGoal(): Single<Optional<GamificationGoal>> =
        getCurrentGoals(false)
            .firstOrError()
            .map { it.membershipStatusGoalMapper() }

    override fun refreshGamification(): Completable {
        val retrieveGamification =
            gamificationService
                .getAchievements()
                .doOnSuccess { gamificationStore.updateAchievements(it) }
                .doOnSuccess {
                    // Only the first achieved goal of the membership status family sets the user
                    // property; with none, the property is left as it was.
                    val gamificationStatus =
                        it.achievedGoals.firstOrNull { userGoals ->
                            userGoals.getGoalFamily() == GamificationGoalFamily.MEMBERSHIP_STATUS
                        }
                    gamificationStatus?.let { status ->
                        trackingHelper.setUserProperty(UserProperty.GamificationStatus(status.key))
                    }
                }.toObservable()
                .withLatestFrom(
                    getAllGoalsObservable(),
                    BiFunction { achievements, goals -> Pair(achievements, goals) },
                ).flatMap { (achievements, goals) ->
                    if (goals.fingerprint != achievements.goalsFingerprint) {
                        // Achievements name a goals fingerprint that differs from the stored one,
                        // so the matching goal set is fetched and stored.
                        gamificationService
                            .getGoals(achievements.goalsFingerprint)
                            .doOnSuccess { updateGamificationGoals(it) }
                            .toObservable()
                    } else {
                        // Same fingerprint: the stored goals are current and nothing is fetched.
                        Observable.empty()
                    }
                }.ignoreElements()

        // Local progresses are sent before the achievements and goals are refreshed
        return Completable
            .concat(
                listOf(
                    gamificationHelper
                        .sendLocalGamificationProgresses(
                            this,
                            offersManager,
                            SharedActivityContext.currentActivity as? GamificationProgressEvent,
                        ).ignoreElement(),
                    retrieveGamification,
                ),
            ).doOnComplete {
                // Runs only when both the send and the retrieval complete. On any error no date is
                // saved, so later refresh checks still see the previous time.
                gamificationStore.saveLatestGamificationRefreshDate(
                    PropertiesFactoryHelper.getCurrentDate(),
                )
            }.onErrorResumeNext { it.refreshGamificationErrorMapper() }
    }

    /**
     * All matching rule keys are collected into one list and become one progress post. For
     * example, an event matching rules keyed a and b with count 2 yields one post holding [a, b]
     * and count 2. When no rule matches, the Maybe completes empty and nothing is stored or sent.
     */
    override fun manageTrackingEvent(
        trackingEvent: String,
        count: Int,
    ): Maybe<GamificationProgressResult> =
        run {
            // take(1) makes the event use only the first local goals emission. The onboarding
            // handling still runs for that emission.
            gamificationHelper
                .getLocalCurrentGamificationGoals(this)
                .doOnNext {
                    gamificationHelper.manageGamificationOnBoarding(
                        this,
                        userStore,
                        GamificationOnboardingContext.AchievedGoalsReceived(it.achievedGoals),
                        SharedActivityContext.currentActivity as? GamificationProgressEvent,
                    )
                }.take(1)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Expands the goals into goal and rule-list pairs: retention rules for
                    // achieved goals, acquisition rules for next goals.
                    it
                        .manageTrackingEventGoalsMapper()
                }.flatMap { rules ->
                    rules
                        .manageTrackingEventPosts(
                            trackingEvent,
                            this,
                            count,
                            isGamificationOnBoarded(),
                        )
                }.observeOn(Schedulers.io())
                .map { it.manageTrackingEventNames() }
                .toList()
                .filter { it.manageTrackingEventFilter() }
                .map { it.manageTrackingEventPost(count) }
                .doOnSuccess { gamificationStore.addToLocalProgresses(listOf(it)) }
                .flatMap {
                    // The post is queued in the store before sending, so it stays queued if the
                    // send fails.
                    gamificationHelper.sendLocalGamificationProgresses(
                        this,
                        offersManager,
                        SharedActivityContext.currentActivity as? GamificationProgressEvent,
                    )
                }
        }

    /**
     * Reads the first local goals emission and takes the membership status user goal to build the
     * notification data. The toast is shown on the main thread. When the data Maybe is empty, the
     * Completable finishes without a toast.
     */
    internal fun showProgressNotification(
        rule: GamificationRule,
        count: Int,
    ): Completable =
        gamificationHelper
            .getLocalCurrentGamificationGoals(this)
            .doOnNext {
                gamificationHelper.manageGamificationOnBoarding(
                    this,
                    userStore,
                    GamificationOnboardingContext.AchievedGoalsReceived(it.achievedGoals),
                    SharedActivityContext.currentActivity as? GamificationProgressEvent,
                )
            }
            .subscribeOn(Schedulers.io())
            .take(1)
            .map { it.showProgressNotificationUserGoal() }
            .flatMapMaybe { userGoals ->
                userGoals.showProgressNotificationMaybe(rule, count, this)
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The toast is anchored at the top centre, moved down by the
                // progress_notification_toast_margin dimension.
                val toast = Toast(context)
                toast.setGravity(
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.progress_notification_toast_margin),
                )
                toast.duration = Toast.LENGTH_LONG
                // The custom view gets the notification data before it is set on the toast.
                val notificationView = ProgressNotificationView(context).also { view -> view.setData(it) }
                toast.view = notificationView
                toast.show()
            }.ignoreElements()

    override fun getLocalProgressesObservable(): Observable<GamificationProgressesPost> =
        gamificationStore.localProgressesObservable

    override fun getAchievementsObservable(): Observable<GamificationAchievementResult> =
        gamificationStore.achievementsObservable

    override fun getAllGoalsObservable(): Observable<GamificationGoals> = gamificationStore.goalsObservable

    override fun getGamificationGoals(): GamificationGoals = gamificationStore.goals

    /**
     * True only for the ONBOARDED state; every other onboarding state counts as not onboarded.
     */
    internal fun isGamificationOnBoarded(): Boolean =
        gamificationStore.getGamificationOnboardingProgress().state == GamificationOnboardingState.ONBOARDED

    private fun updateGamificationGoals(gamificationGoals: GamificationGoals) {
        gamificationStore.updateGoals(gamificationGoals)
    }

    override fun getGamificationOnboardingProgress(): GamificationOnboardingProgress = gamificationStore.getGamificationOnboardingProgress()

    override fun saveGamificationOnboardingProgress(gamificationOnboardingProgress: GamificationOnboardingProgress) {
        gamificationStore.saveGamificationOnboardingProgress(gamificationOnboardingProgress)
    }
}

/**
 * getUserGoalForFamily's currentGoal can be null, in which case the Optional wraps null.
 */
private fun UserGoals.membershipStatusGoalMapper(): Optional<GamificationGoal> =
    Optional(getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS).currentGoal)

/**
 * Passes the same error on unchanged.
 */
private fun Throwable.refreshGamificationErrorMapper(): Completable = Completable.error(this)

/**
 * Achieved goals listen through their retention rules, next goals through their acquisition rules.
 */
private fun UserGoals.manageTrackingEventGoalsMapper(): Observable<Pair<GamificationGoal, List<GamificationRule>>> {
    // Goals with no rule of the needed type are still emitted, each with an empty rule list.
    val achieved = achievedGoals.map { goal ->
        Pair(goal, goal.rules.orEmpty().filter { it.getRuleType() == GamificationRuleType.RETENTION })
    }
    val next = nextGoals.map { goal ->
        Pair(goal, goal.rules.orEmpty().filter { it.getRuleType() == GamificationRuleType.ACQUISITION })
    }
    // union builds a set, so equal pairs collapse into one. Iteration order keeps the achieved
    // pairs first, then the next pairs.
    return Observable.fromIterable(achieved union next)
}

/**
 * Rules listening to the event (case-insensitive) and not completed yet. A membership status goal
 * shows the progress notification first when the user is onboarded.
 */
private fun Pair<GamificationGoal, List<GamificationRule>>.manageTrackingEventPosts(
    trackingEvent: String,
    manager: DefaultGamificationManager,
    count: Int,
    gamificationOnBoarded: Boolean,
): Observable<GamificationRule> {
    // The goal is captured so each matching rule can compute and log completion against the goal
    // it belongs to.
    val goal = first
    return Observable.fromIterable(second)
        .filter { rule -> rule.trackingEvents.any { it.equals(trackingEvent, true) } }
        .filter { rule -> rule.completedRepetitions < rule.repetitions }
        .flatMap { rule ->
            if (goal.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS && gamificationOnBoarded) {
                // The rule is emitted only after the notification Completable completes. An error
                // while showing the notification ends this stream with that error.
                manager.showProgressNotification(rule, count).andThen(Observable.fromCallable { rule })
            } else {
                Observable.just(rule)
            }
        }.doOnNext { rule ->
            // This progress is not stored yet, so the completion counts it on a copy of the rule.
            val overallCompletion = goal.getOverallCompletion(rule.copy(completedRepetitions = rule.completedRepetitions + count))
            manager.trackingHelper.logEvent(TrackingEventType.Action.VelnemexClub.Progress(overallCompletion))
        }
}

/**
 * The rule key is the only rule data that goes into the progress post.
 */
private fun GamificationRule.manageTrackingEventNames(): String = key

private fun List<String>.manageTrackingEventFilter(): Boolean = isNotEmpty()

/**
 * The post is stamped with the current date when it is built, not when it is sent.
 */
private fun List<String>.manageTrackingEventPost(count: Int): GamificationProgressPost =
    GamificationProgressPost(PropertiesFactoryHelper.getCurrentDate(), this, count)

private fun UserGoals.showProgressNotificationUserGoal(): UserGoal =
    getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS)

/**
 * Empty when the rule type is neither acquisition nor retention, when the goals or rules it needs
 * are missing, or when this progress completes the last acquisition rule.
 */
private fun UserGoal.showProgressNotificationMaybe(
    rule: GamificationRule,
    count: Int,
    manager: DefaultGamificationManager,
): Maybe<ProgressNotificationData> {
    val context = manager.context
    // Example: a rule at 2 of 3 repetitions with a count of 1 gives newCount 3, which finishes
    // that rule.
    val newCount = rule.completedRepetitions + count
    val notificationRuleData = ProgressNotificationRuleData(rule.label, rule.repetitions, newCount)
    when (rule.getRuleType()) {
        GamificationRuleType.ACQUISITION -> {
            val next = nextGoal
            val current = currentGoal
            // This case needs both a next goal with rules and a current goal; otherwise control
            // falls through to the empty result.
            if (next?.rules != null && current != null) {
                val acquisitionRules = next.rules.filter { it.getRuleType() == GamificationRuleType.ACQUISITION }
                // Finds the first other acquisition rule of the next goal that is not done yet,
                // and shows it beside the rule in progress.
                val otherIncompleteRuleData = acquisitionRules.firstOrNull { it != rule && !it.isDone() }?.let {
                    ProgressNotificationRuleData(it.label, it.repetitions, it.completedRepetitions)
                }
                // A notification appears while this rule stays unfinished or another acquisition
                // rule is still open. With newCount 3 and 3 repetitions, it appears only if
                // another rule is open.
                if (otherIncompleteRuleData != null || newCount < rule.repetitions) {
                    val overallCompletion = next.getOverallCompletion(rule.copy(completedRepetitions = newCount))
                    // The done count comes from the stored rules, so it leaves out this progress.
                    // overallCompletion does include it, through the rule copy.
                    val progressBarData = ProgressBarData(
                        current.smallIconLottieJson,
                        next.smallIconLottieJson,
                        acquisitionRules.size,
                        acquisitionRules.count { it.isDone() }.toFloat(),
                        overallCompletion,
                    )
                    // The first field stays null for acquisition; only the completed-retention
                    // notification fills it with an icon.
                    return Maybe.just(
                        ProgressNotificationData(
                            null,
                            context.getString(R.string.velnemex_club_progress_notification_header_acquisition_label, next.name),
                            notificationRuleData,
                            otherIncompleteRuleData,
                            progressBarData,
                        ),
                    )
                }
            }
        }
        GamificationRuleType.RETENTION -> {
            val current = currentGoal
            // Retention progress is measured against the current goal's own retention rules, with
            // no next goal involved.
            if (current?.rules != null) {
                val otherIncompleteRuleData = current.rules
                    .filter { it.getRuleType() == GamificationRuleType.RETENTION }
                    .firstOrNull { it != rule && !it.isDone() }
                    ?.let { ProgressNotificationRuleData(it.label, it.repetitions, it.completedRepetitions) }
                // Same test as for acquisition: show the uncompleted header while this rule or
                // another retention rule stays open.
                return if (otherIncompleteRuleData != null || newCount < rule.repetitions) {
                    Maybe.just(
                        ProgressNotificationData(
                            null,
                            context.getString(R.string.velnemex_club_progress_notification_header_retention_uncompleted_label, current.name),
                            notificationRuleData,
                            otherIncompleteRuleData,
                            null,
                        ),
                    )
                } else {
                    // This progress completes the last retention rule.
                    manager.trackingHelper.logEvent(TrackingEventType.Action.VelnemexClub.RetentionStatus(current.name))
                    // The completed-retention notification carries only the goal icon and header,
                    // with no rule rows and no progress bar.
                    Maybe.just(
                        ProgressNotificationData(
                            current.smallIconLottieJson,
                            context.getString(R.string.velnemex_club_progress_notification_header_retention_completed_label, current.name),
                            null,
                            null,
                            null,
                        ),
                    )
                }
            }
        }
        else -> {}
    }
    // Reached by any other rule type, and by the acquisition case when its goals are missing or no
    // notification applies.
    return Maybe.empty()
}
