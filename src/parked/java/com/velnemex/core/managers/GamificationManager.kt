package com.velnemex.core.managers

import android.view.Gravity
import android.widget.Toast
import com.velnemex.R
import com.velnemex.SharedActivityContext
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.gamification.GamificationAchievement
import com.velnemex.core.models.entities.gamification.GamificationAchievementResult
import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.core.models.entities.gamification.GamificationGoalFamily
import com.velnemex.core.models.entities.gamification.GamificationGoals
import com.velnemex.core.models.entities.gamification.GamificationOnboardingContext
import com.velnemex.core.models.entities.gamification.GamificationOnboardingState
import com.velnemex.core.models.entities.gamification.GamificationProgressPost
import com.velnemex.core.models.entities.gamification.GamificationProgressResult
import com.velnemex.core.models.entities.gamification.GamificationProgressesPost
import com.velnemex.core.models.entities.gamification.GamificationRule
import com.velnemex.core.models.entities.gamification.GamificationRuleType
import com.velnemex.core.models.entities.gamification.UserGoal
import com.velnemex.core.models.entities.gamification.UserGoals
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.tracking.UserProperty
import com.velnemex.core.services.GamificationService
import com.velnemex.core.services.GamificationServiceInterface
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.GamificationStoreInterface
import com.velnemex.extensions.getAppContext
import com.velnemex.features.gamification.data.ProgressBarData
import com.velnemex.features.gamification.data.ProgressNotificationData
import com.velnemex.features.gamification.data.ProgressNotificationRuleData
import com.velnemex.features.gamification.data.VelnemexClubAlertDialogAchievementData
import com.velnemex.features.gamification.dialog.VelnemexClubAchievementAlertDialog
import com.velnemex.features.gamification.views.ProgressNotificationView
import com.velnemex.helpers.PropertiesFactoryHelper
import com.velnemex.helpers.RefreshHelper
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.nisxp.main.AdvancedNavigationActivity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Rx wrapper of GamificationService.
 * It intends to :
 *  - Consolidate Gamification data :
 *      - Contact GamificationService to get Goals and Achievements for the user.
 *      - Receive Progresses updates from tracking events,
 *        and add them to the local progresses in the Store.
 *
 *  - Organize cache for Gamification data :
 *      - Merge goals, achievements and local progresses in order to present
 *        all necessary data structures of Gamification.
 *      - Send the local progresses to the server through the Service.
 *
 * All these needed informations are consolidated by the Manager as a single
 * Observable of UserGoals.
 *
 * @constructor Creates a new Manager with injected dependencies
 * @param gamificationService the Service used to call API route to the server
 * @param gamificationStore Store where consolidated data for Gamification
 */
class GamificationManager(private val gamificationService: GamificationServiceInterface = GamificationService(ApplicationStore.getInstance().userStore.getAccessToken()),
                          private val gamificationStore: GamificationStoreInterface = ApplicationStore.getInstance().gamificationStore) {

    /**
     * Get the current goals of the user.
     *
     * The local consolidated goals are always returned; a refresh from the server is added
     * when forced, when no refresh was ever done, or when the refresh delay has expired.
     *
     * @param force if enabled, refresh from the server whatever the latest refresh date.
     *
     * @return an Observable of UserGoals (achieved and next goals) for the current user.
     */
    fun getCurrentGoals(force: Boolean = false): Observable<UserGoals> {
        val observables = mutableListOf<Observable<UserGoals>>()
        observables.add(getLocalCurrentGoals())

        // Read when getCurrentGoals is called. With no saved date a refresh is always added, which
        // is what invalidateGamificationRefreshTimer relies on.
        gamificationStore.latestGamificationRefreshDate().get()?.let {
            if (force || RefreshHelper.isGamificationRefreshNeeded(it.time)) {
                observables.add(refreshGamification().toObservable())
            }
        } ?: run {
            observables.add(refreshGamification().toObservable())
        }

        // The refresh emits no item; its store updates reach the caller through the local stream,
        // which re-emits.
        return Observable.merge(observables)
    }

    /**
     * Get the current achieved goal of the user in the membership status family.
     *
     * @return the wrapped current goal, empty if the user has none
     */
    fun getCurrentMembershipStatusGoal() : Single<Optional<GamificationGoal>> {
        // Local data without forcing a refresh
        return getCurrentGoals(force = false).firstOrError()
            .map {
                // Empty when no membership status goal is achieved yet.
                Optional(it.getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS).currentGoal)
            }
    }

    /**
     * Refresh Gamification data.
     */
    fun refreshGamification() : Completable {
        // Login is checked when refreshGamification is called, not when the Completable is
        // subscribed.
        return if (ApplicationStore.getInstance().dataStore.isUserLoggedIn()) {
            val refreshGoals = gamificationService.getAchievements()
                .doOnSuccess {
                    // First, save the achievements
                    gamificationStore.updateAchievements(it)
                }
                .doOnSuccess {
                    // Then set the gamification status
                    for (gainedGoal in it.achievedGoals) {
                        // Only the first membership status goal sets the user property.
                        if (gainedGoal.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS) {
                            TrackingHelper.setUserProperty(UserProperty.GamificationStatus(gainedGoal.key))
                            break
                        }
                    }
                }
                .toObservable()
                .withLatestFrom(getAllGoalsObservable()) { gamificationAchievementResult, gamificationGoals ->
                    Pair(gamificationAchievementResult, gamificationGoals)
                }
                .flatMap {
                    // Goals are only fetched again when their fingerprint changed
                    if (it.second.fingerprint != it.first.goalsFingerprint) {
                        gamificationService.getGoals(it.first.goalsFingerprint)
                            .doOnSuccess { gamificationGoals -> gamificationStore.updateGoals(gamificationGoals) }
                            .toObservable()
                    } else {
                        // Same fingerprint, so the stored goals are kept.
                        Observable.empty<GamificationGoals>()
                    }
                }
                .ignoreElements()

            // Local progresses are sent before achievements are fetched, so the fetched
            // achievements already include them once they are deleted locally. The refresh date is
            // saved only when both steps complete; on error it is kept, so the next call retries,
            // while the error itself is swallowed.
            Completable.concat(listOf(sendLocalProgresses().ignoreElement(), refreshGoals))
                .doOnComplete {
                    // Save the last gamification refresh timestamp
                    gamificationStore.saveLatestGamificationRefreshDate(PropertiesFactoryHelper.getCurrentDate())
                }
                .onErrorResumeNext { throwable ->
                    throwable.printStackTrace()
                    Completable.complete()
                }
        } else {
            // Logged-out users only get goals, with no fingerprint. Unlike the logged-in branch,
            // errors here reach the subscriber.
            gamificationService.getGoals(null)
                .doOnSuccess {
                    gamificationStore.updateGoals(it)

                    // Save the last gamification refresh timestamp
                    gamificationStore.saveLatestGamificationRefreshDate(PropertiesFactoryHelper.getCurrentDate())
                }.ignoreElement()
        }
    }

    /**
     * Manage the gamification progress when a tracking event occurs.
     *
     * The rules of the current goals (retention) and of the next goals (acquisition)
     * listening to this tracking event get a new progress, which is stored locally
     * and then sent to the server.
     *
     * @param trackingEvent the tracking event that occurred
     * @param count the number of times the tracking event occurred
     * @return A Maybe of GamificationProgressResult, empty when no rule is concerned.
     */
    fun manageTrackingEvent(trackingEvent: String, count: Int = 1): Maybe<GamificationProgressResult> {
        // take(1) freezes a single snapshot of the goals; without it the store-backed stream never
        // completes, so toList below would never emit and no progress would be stored.
        return getLocalCurrentGoals()
            .take(1)
            .subscribeOn(Schedulers.io())
            .flatMap { userGoals ->
                val achievedGoals = userGoals.achievedGoals.map { gamificationGoal ->  // Achieved goal
                    Pair(gamificationGoal, gamificationGoal.rules.orEmpty().filter { gamificationRule -> gamificationRule.ruleType == GamificationRuleType.RETENTION })
                }

                val nextGoals = userGoals.nextGoals.map { gamificationGoal ->  // Next goal
                    Pair(gamificationGoal, gamificationGoal.rules.orEmpty().filter { gamificationRule -> gamificationRule.ruleType == GamificationRuleType.ACQUISITION })
                }

                // union builds a set: achieved goals come first, and identical goal and rule pairs
                // are kept once.
                Observable.fromIterable(achievedGoals union nextGoals)
            }
            .flatMap { goalAndRules ->
                val goal = goalAndRules.first

                // Event names match case-insensitively; rules whose repetitions are already
                // reached are skipped.
                Observable.fromIterable(goalAndRules.second)
                    .filter { gamificationRule ->  // Keep rules listening to this tracking event
                        gamificationRule.trackingEvents.any { stringEvent -> stringEvent.equals(trackingEvent, true) }
                    }
                    .filter { rule ->  // Filter not completed
                        rule.completedRepetitions < rule.repetitions
                    }
                    .flatMap { rule ->
                        if (goal.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS) {  // Show a visual feedback for progress
                            // The rule is emitted only after the notification Completable
                            // finishes, so a notification error ends this branch.
                            showProgressNotification(rule, count).andThen(Observable.fromCallable { rule })
                        } else {
                            Observable.just(rule)
                        }
                    }
                    .doOnNext {
                        // The rule is copied with count added because this progress is not in the
                        // local store yet. The tracked completion is therefore computed as if it
                        // were already stored.
                        val overallCompletion = goal.getOverallCompletion(it.ruleType, it.copy(completedRepetitions = it.completedRepetitions + count))
                        TrackingHelper.logEvent(Event.Action.VelnemexClub.Progress(overallCompletion))
                    }
            }
            .observeOn(Schedulers.io())
            .map { gamificationRule -> gamificationRule.key }
            .toList()
            .filter { ruleKeyList -> ruleKeyList.isNotEmpty() }   // Nothing to report here (Event is not linked to any rules)
            .map { ruleKeyList -> GamificationProgressPost(PropertiesFactoryHelper.getCurrentDate(), ruleKeyList, count) }
            .doOnSuccess { gamificationStore.addToLocalProgresses(listOf(it)) }  // Store the progress locally
            .flatMap { sendLocalProgresses() } // and try to send the local progresses
    }

    /**
     * Show a Toast with rule progressions for informing the user of its progress in Velnemex Club Gamification.
     */
    private fun showProgressNotification(rule: GamificationRule, count: Int): Completable {
        return getLocalCurrentGoals()
            .subscribeOn(Schedulers.io())
            .take(1)
            .map {
                it.getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS)
            }
            .flatMapMaybe { userGoal: UserGoal ->
                val application = getAppContext()

                when (rule.ruleType) {
                    GamificationRuleType.ACQUISITION -> {
                        if (userGoal.nextGoal?.rules != null && userGoal.currentGoal != null) {
                            val notificationRuleData = ProgressNotificationRuleData(rule.label, rule.repetitions.toFloat(), (rule.completedRepetitions + count).toFloat())
                            // The first other acquisition rule not done is shown as a second line.
                            // Rules are compared by equality, so an equal copy of this rule is
                            // skipped too.
                            val otherIncompleteRuleData = userGoal.nextGoal.rules?.filter { it.ruleType == GamificationRuleType.ACQUISITION }?.firstOrNull { it != rule && !it.isDone }?.let {
                                ProgressNotificationRuleData(it.label, it.repetitions.toFloat(), it.completedRepetitions.toFloat())
                            }

                            // Nothing is shown when this progress completes the last incomplete rule
                            if (otherIncompleteRuleData != null || rule.completedRepetitions + count != rule.repetitions) {
                                val overallCompletion = userGoal.nextGoal.getOverallCompletion(GamificationRuleType.ACQUISITION, rule.copy(completedRepetitions = rule.completedRepetitions + count))
                                if (isGamificationOnboarded()) { // Do not show progress notification unless gamification onboarded
                                    // The completed-rule count comes from the snapshot before this
                                    // progress, while overallCompletion already includes it.
                                    val progressBarData = ProgressBarData(userGoal.currentGoal.smallIconLottieJson,
                                                                          userGoal.nextGoal.smallIconLottieJson,
                                                                          userGoal.nextGoal.rules.filter { gamificationRule -> gamificationRule.ruleType == GamificationRuleType.ACQUISITION }.size,
                                                                          userGoal.nextGoal.getCompletedRules(GamificationRuleType.ACQUISITION).size.toFloat(),
                                                                          overallCompletion)
                                    return@flatMapMaybe Maybe.just(ProgressNotificationData(null, application.getString(R.string.velnemex_club_progress_notification_header_acquisition_label, userGoal.nextGoal.name), notificationRuleData, otherIncompleteRuleData, progressBarData))
                                } else {
                                    return@flatMapMaybe Maybe.empty()
                                }
                            } else {
                                return@flatMapMaybe Maybe.empty()
                            }
                       }
                    }

                    GamificationRuleType.RETENTION -> {
                        if (userGoal.currentGoal?.rules != null) {
                            val notificationRuleData = ProgressNotificationRuleData(rule.label, rule.repetitions.toFloat(), (rule.completedRepetitions + count).toFloat())
                            val otherIncompleteRuleData = userGoal.currentGoal.rules?.filter { it.ruleType == GamificationRuleType.RETENTION }?.firstOrNull { it != rule && !it.isDone }?.let {
                                ProgressNotificationRuleData(it.label, it.repetitions.toFloat(), it.completedRepetitions.toFloat())
                            }

                            // A completion notification is shown when this progress completes the last incomplete rule
                            if (otherIncompleteRuleData != null || rule.completedRepetitions + count != rule.repetitions) {
                                return@flatMapMaybe Maybe.just(ProgressNotificationData(null, application.getString(R.string.velnemex_club_progress_notification_header_retention_uncompleted_label, userGoal.currentGoal.name), notificationRuleData, otherIncompleteRuleData, null))
                            } else {
                                // Logged only when this progress completes the last incomplete
                                // retention rule.
                                TrackingHelper.logEvent(Event.Action.VelnemexClub.RetentionStatus(userGoal.currentGoal.name))
                                return@flatMapMaybe Maybe.just(ProgressNotificationData(userGoal.currentGoal.smallIconLottieJson, application.getString(R.string.velnemex_club_progress_notification_header_retention_completed_label, userGoal.currentGoal.name), null, null, null))
                            }
                        }
                    }

                    else -> {}
                }

                // Reached when the rule type is neither acquisition nor retention, or when the
                // required goals or rules are null.
                Maybe.empty<ProgressNotificationData>()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { notifData: ProgressNotificationData ->   // Present a toast to inform the user of the progress
                val context = getAppContext()
                // Shown on the main thread (observeOn above), at the top center with a small
                // vertical offset.
                val newProgressNotification = Toast(context)
                newProgressNotification.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, context.resources.getDimensionPixelSize(R.dimen.spacing_small))
                newProgressNotification.duration = Toast.LENGTH_LONG

                val customView = ProgressNotificationView(context)
                customView.setData(notifData)
                newProgressNotification.view = customView
                newProgressNotification.show()
            }
            .ignoreElements()
    }

    /**
     * Send the local progresses of the device to the server, then delete the sent ones locally.
     *
     * @return the server result, empty when there is no local progress
     */
    private fun sendLocalProgresses(): Maybe<GamificationProgressResult> {
        return Maybe.fromCallable {
            gamificationStore.localProgresses
        }
        .filter { it.progresses?.isNotEmpty() == true }   // Nothing to send
        .flatMap { sent ->
            gamificationService.sendProgresses(sent).toMaybe()
                .doOnSuccess {
                    // Only the sent progresses, which lead the list, are deleted; ones added while they were being sent stay stored.
                    val unsent = gamificationStore.getLocalProgresses().progresses.orEmpty().drop(sent.progresses.orEmpty().size)
                    gamificationStore.deleteLocalProgresses()
                    gamificationStore.addToLocalProgresses(unsent)
                }
        }
        .doOnSuccess { gamificationProgressResult ->
            // Manage Achievements gained
            if (gamificationProgressResult.achievementsAcquired.isNotEmpty()) {
                gamificationStore.saveGamificationProgressResult(gamificationProgressResult)

                // Present gain milestone in an alert dialog
                val currentActivity = SharedActivityContext.getCurrentActivity()!!
                // The achievement dialog is only requested from AdvancedNavigationActivity; other
                // activities get no dialog.
                if (currentActivity is AdvancedNavigationActivity) {
                    currentActivity.showVelnemexClubAchievementAlertDialogIfNeeded()
                }

                // Refresh the offer overrides
                val observable = ApplicationManager.getInstance().getOffersManager().refreshOverrides()

                // Errors of the overrides refresh are only logged
                observable.subscribeBy(onError = { it.printStackTrace() })
            }
        }
    }

    fun getAllGoalsObservable(): Observable<GamificationGoals> {
        return gamificationStore.goalsObservable
    }

    fun getAllGoals(): GamificationGoals {
        return gamificationStore.getGoals()
    }

    /**
     * Get the goals resulting of the consolidation of goals and achievements received from the server,
     * plus the local progresses done by the user since the last sending.
     *
     * @return An Observable attached to the GamificationStore, triggered when goals,
     * achievements or local progresses change.
     */
    private fun getLocalCurrentGoals() : Observable<UserGoals> {
        // Shared so the take(1) and skip(1) branches below use one subscription to the store
        // instead of two.
        val localGoalProgressesShared = gamificationStore.localProgressesObservable.share()

        // The first value of the stream is emitted immediately, the following ones are debounced.
        val debouncedProgressionsWithStartingValue = Observable.merge(
            localGoalProgressesShared.take(1),
            localGoalProgressesShared.skip(1).debounce(1, TimeUnit.SECONDS).distinctUntilChanged()
        )

        // Emits only after goals, achievements and progresses have each emitted once, then
        // recomputes on any change of the three.
        return Observable.combineLatest(
            gamificationStore.goalsObservable,
            gamificationStore.achievementsObservable,
            debouncedProgressionsWithStartingValue,
            Function3<GamificationGoals, GamificationAchievementResult, GamificationProgressesPost, UserGoals> { gamificationGoals, gamificationAchievementResult, gamificationProgressesPost ->
                val achievedGoals = gamificationAchievementResult.achievedGoals.mapNotNull { gamificationAchievement: GamificationAchievement -> filledGoalFrom(gamificationGoals, gamificationAchievement, gamificationProgressesPost) }
                val nextGoals = gamificationAchievementResult.nextGoals.mapNotNull { gamificationAchievement: GamificationAchievement -> filledGoalFrom(gamificationGoals, gamificationAchievement, gamificationProgressesPost) }

                // Runs on every recomputation, so onboarding is re-evaluated each time goals,
                // achievements or local progresses change.
                manageGamificationOnboarding(GamificationOnboardingContext.AchievedGoalsReceived(achievedGoals))
                return@Function3 UserGoals(achievedGoals, nextGoals)
            })
    }

    /**
     * Create the filled goal object from a given GamificationAchievement.
     *
     * The completed repetitions of each rule are the sum of the progress returned by the server
     * and of the local progresses not yet sent.
     *
     * @return the filled goal, or null if no goal matches the achievement
     */
    private fun filledGoalFrom(allGoals: GamificationGoals,
                               gamificationAchievement: GamificationAchievement,
                               gamificationProgressesPost: GamificationProgressesPost): GamificationGoal? {
        // Null when the goal list is null or no goal has the achievement key; callers drop these
        // with mapNotNull.
        val goalToFill = allGoals.goals?.firstOrNull { it.key == gamificationAchievement.key } ?: return null

        // Rules stay null when the goal has none.
        val allRules = goalToFill.rules?.map { rule ->
            val progression = gamificationAchievement.progresses.firstOrNull { progress -> progress.ruleKey == rule.key }
            // A post counts for every rule key it lists, so one post with count 2 and two keys
            // adds 2 to each rule.
            val localRuleProgress = gamificationProgressesPost.progresses?.filter { it.ruleKeys.contains(rule.key) }?.sumOf { it.eventCount }

            // Server progress plus unsent local events. For example, 2 repetitions from the server
            // and local posts with counts 1 and 3 for this rule give 6.
            rule.copy(completedRepetitions = (progression?.completedRepetitions ?: 0) + (localRuleProgress ?: 0))
        }
        return goalToFill.copy(rules = allRules,
                               gainedAt = gamificationAchievement.gainedAt,
                               revokableAt = gamificationAchievement.revokableAt)
    }

    /**
     * Invalidate the time-based refresh by clearing the latest refresh date.
     */
    fun invalidateGamificationRefreshTimer() {
        // The next getCurrentGoals call then always refreshes from the server.
        gamificationStore.deleteLatestGamificationRefreshDate()
    }

    fun isGamificationOnboarded(): Boolean {
        return gamificationStore.getGamificationOnboardingProgress().state == GamificationOnboardingState.ONBOARDED
    }

    /**
     * Update the gamification onboarding progress for the given context,
     * and present the welcome dialog when the user is to be onboarded.
     */
    fun manageGamificationOnboarding(onboardingContext: GamificationOnboardingContext) {
        // The progress object is mutated in place and saved once at the end, except in the early
        // returns.
        val currentProgress = gamificationStore.getGamificationOnboardingProgress()

        // Onboarded : end of story
        if (currentProgress.state == GamificationOnboardingState.ONBOARDED) {
            return
        }

        // Not onboarded : condition to be onboarded
        if (currentProgress.state == GamificationOnboardingState.NOT_ONBOARDED) {
            var onboardable = false
            var onboardingReason: String? = null

            if (onboardingContext is GamificationOnboardingContext.NewSession) {
                // We need the user to have at least three sessions where he was logged
                if (ApplicationStore.getInstance().dataStore.isUserLoggedIn()) {
                    // Counted only for logged-in sessions; the third one makes the user
                    // onboardable.
                    currentProgress.numberOfSessions++

                    if (currentProgress.numberOfSessions >= 3) {
                        onboardable = true
                        onboardingReason = onboardingContext.displayReason
                    }
                }
            } else if (onboardingContext is GamificationOnboardingContext.NewProgression) {
                // We need the user to make a progression of at least two
                if (onboardingContext.progress >= 2F) {
                    onboardable = true
                    onboardingReason = onboardingContext.displayReason
                }
            } else if (onboardingContext is GamificationOnboardingContext.OpenVelnemexClub) {
                // The user opened the Velnemex Club by himself
                onboardable = true
                onboardingReason = onboardingContext.displayReason
            } else if (onboardingContext is GamificationOnboardingContext.AchievedGoalsReceived) {
                // A user who already achieved a ranked goal is set as onboarded right away
                if (onboardingContext.goals.maxOfOrNull { gamificationUserGoal -> gamificationUserGoal.familyRank } ?: 0 > 0) {
                    currentProgress.state = GamificationOnboardingState.ONBOARDED
                    gamificationStore.saveGamificationOnboardingProgress(currentProgress)
                    return
                }
            }

            // User satisfies onboarding criteria, its state moves to TO_BE_ONBOARDED in order to check later if gamification is enabled
            if (onboardable) {
                currentProgress.state = GamificationOnboardingState.TO_BE_ONBOARDED
                currentProgress.displayReason = onboardingReason
            }
        }

        // Set gamification Enabled or not given the data from backend
        if (onboardingContext is GamificationOnboardingContext.AchievedGoalsReceived) {
            // Only this context updates the flag: gamification is enabled if the user has at least
            // one achieved goal.
            currentProgress.gamificationEnabled = onboardingContext.goals.isNotEmpty()
        }

        // Now handling TO_BE_ONBOARDED state, user is onboarded if gamification is enabled
        if (currentProgress.state == GamificationOnboardingState.TO_BE_ONBOARDED && currentProgress.gamificationEnabled) {
            // Present the onboarding alert dialog on the top activity if possible (otherwise, the state stays TO_BE_ONBOARDED for another try)
            val topActivity = SharedActivityContext.getCurrentActivity()
            // With another top activity the state stays TO_BE_ONBOARDED and the dialog is tried
            // again on the next call.
            if (topActivity is AdvancedNavigationActivity) {
                val mainTitle = topActivity.getString(R.string.velnemex_club_achievement_popup_welcome_title_label)
                val mainDescription = topActivity.getString(R.string.velnemex_club_achievement_popup_welcome_description_label)
                val buttonText = topActivity.getString(R.string.velnemex_club_achievement_popup_welcome_button)
                val displayEvents = Event.Action.VelnemexClub.PresentationPopup(currentProgress.displayReason ?: "")

                val onboardingAchievementDialogData = VelnemexClubAlertDialogAchievementData(null, mainTitle, mainDescription, buttonText, displayEvents)
                val onboardingAchievementDialog = VelnemexClubAchievementAlertDialog.newInstance(onboardingAchievementDialogData)

                // The ONBOARDED state below is set and saved without waiting for this asynchronous
                // dialog.
                onboardingAchievementDialog
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { it.showAlertForResult(topActivity.supportFragmentManager) }
                    .subscribeBy(
                        onError = { it.printStackTrace() },
                        onSuccess = { topActivity.showVelnemexClubAchievementAlertDialogIfNeeded() }
                    )

                // The user is onboarded once the dialog is presented
                currentProgress.state = GamificationOnboardingState.ONBOARDED
            }
        }

        // Also saves the session count and enabled flag when the state did not change.
        gamificationStore.saveGamificationOnboardingProgress(currentProgress)
    }
}
