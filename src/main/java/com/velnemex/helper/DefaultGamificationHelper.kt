/*
 * Coordinates gamification work between a GamificationManager, an offers manager and an optional
 * progress event. Local progresses are sent to the server and cleared only once accepted; when
 * achievements come back, the result is saved, the event is emitted and offer overrides are
 * refreshed. Onboarding state moves from NOT_ONBOARDED through TO_BE_ONBOARDED to ONBOARDED
 * depending on the context passed in, and is saved at the end of most paths. Current goals are
 * rebuilt whenever goals, achievements or local progresses change, and each rule's repetitions add
 * the server count to the unsent local event counts.
 */
package com.velnemex.helper

import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.GamificationAchievement
import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.GamificationOnboardingContext
import com.velnemex.data.model.api.GamificationOnboardingState
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import com.velnemex.data.model.api.UserGoals
import com.velnemex.data.service.local.database.store.UserStoreContract

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

class DefaultGamificationHelper : GamificationHelper {
    /**
     * Completes empty when there are no local progresses, and a failed send reaches the subscriber
     * as an error with the local data kept.
     */
    override fun sendLocalGamificationProgresses(
        gamificationManager: GamificationManager,
        offersManager: OffersManagerContract,
        gamificationProgressEvent: GamificationProgressEvent?
    ): Maybe<GamificationProgressResult> {
        // A null or empty progresses list is filtered out here, so no request is made for it.
        return Maybe.fromCallable { gamificationManager.getLocalProgresses() }
            .filter { it.progresses?.isNotEmpty() == true }
            .flatMap { localGamificationProgresses ->
                // Local progresses are deleted only after the server accepts them, so a failed
                // send keeps them for a later retry.
                gamificationManager.sendRemoteProgresses(localGamificationProgresses).toMaybe()
                    .doOnSuccess { gamificationManager.deleteLocalProgresses(localGamificationProgresses) }
            }
            .doOnSuccess { gamificationProgressResult ->
                // The follow-up steps run only when the send acquired achievements.
                if (gamificationProgressResult.achievementsAcquired.isNotEmpty()) {
                    gamificationManager.saveGamificationProgressResult(gamificationProgressResult)
                    gamificationProgressEvent?.emit(needed = true)
                    // The refresh is subscribed on its own, so its outcome never changes the
                    // returned Maybe; its errors are only printed.
                    offersManager.refreshOverrides()
                        .subscribeBy(onError = { throwable -> throwable.printStackTrace() })
                }
            }
    }

    override fun manageGamificationOnBoarding(
        gamificationManager: GamificationManager,
        userStore: UserStoreContract,
        onBoardingContext: GamificationOnboardingContext,
        gamificationProgressEvent: GamificationProgressEvent?
    ) {
        // Throws a NullPointerException when the manager has no onboarding progress record.
        val gamificationOnboardingProgress = gamificationManager.getGamificationOnboardingProgress()!!
        // Already onboarded users return here without saving anything.
        if (gamificationOnboardingProgress.state == GamificationOnboardingState.ONBOARDED) {
            return
        }

        if (gamificationOnboardingProgress.state == GamificationOnboardingState.NOT_ONBOARDED) {
            when (onBoardingContext) {
                is GamificationOnboardingContext.NewSession -> {
                    if (userStore.isUserLoggedIn) {
                        // Only logged-in sessions count; with a stored count of 2, this session
                        // makes it 3 and reaches the threshold.
                        gamificationOnboardingProgress.numberOfSessions++
                        if (gamificationOnboardingProgress.numberOfSessions >= 3) {
                            gamificationOnboardingProgress.state = GamificationOnboardingState.TO_BE_ONBOARDED
                            gamificationOnboardingProgress.displayReason = onBoardingContext.displayReason
                        }
                    }
                }
                is GamificationOnboardingContext.NewProgression -> {
                    // A progress of 2.0 or more triggers onboarding, while 1.9 leaves the state
                    // unchanged.
                    if (onBoardingContext.progress >= 2.0f) {
                        gamificationOnboardingProgress.state = GamificationOnboardingState.TO_BE_ONBOARDED
                        gamificationOnboardingProgress.displayReason = onBoardingContext.displayReason
                    }
                }
                is GamificationOnboardingContext.AchievedGoalsReceived -> {
                    // An empty goal list yields 0 through the elvis and falls through; any goal
                    // with familyRank above 0 marks the user onboarded directly, skipping both the
                    // display event and the gamificationEnabled update.
                    if ((onBoardingContext.goals.maxOfOrNull { gamificationGoal -> gamificationGoal.familyRank } ?: 0) > 0) {
                        gamificationOnboardingProgress.state = GamificationOnboardingState.ONBOARDED
                        gamificationManager.saveGamificationOnboardingProgress(gamificationOnboardingProgress)
                        return
                    }
                }
                is GamificationOnboardingContext.NavigationResumed -> {
                    // Nothing is saved when navigation resumes before onboarding
                    return
                }
                is GamificationOnboardingContext.OpenVelnemexClub -> {
                    // Opening the club moves straight to TO_BE_ONBOARDED, with no session or
                    // progress threshold.
                    gamificationOnboardingProgress.state = GamificationOnboardingState.TO_BE_ONBOARDED
                    gamificationOnboardingProgress.displayReason = onBoardingContext.displayReason
                }
            }
        }

        // Reached for NOT_ONBOARDED and for a TO_BE_ONBOARDED state left by earlier calls; an
        // empty goal list turns gamification off.
        if (onBoardingContext is GamificationOnboardingContext.AchievedGoalsReceived) {
            gamificationOnboardingProgress.gamificationEnabled = onBoardingContext.goals.isNotEmpty()
        }

        // If gamification is off or no event is given, the state stays TO_BE_ONBOARDED, so a later
        // call, for example after AchievedGoalsReceived enables gamification, can still emit it.
        if (gamificationOnboardingProgress.state == GamificationOnboardingState.TO_BE_ONBOARDED &&
            gamificationOnboardingProgress.gamificationEnabled && gamificationProgressEvent != null
        ) {
            gamificationProgressEvent.emit(displayReason = gamificationOnboardingProgress.displayReason)
            gamificationOnboardingProgress.state = GamificationOnboardingState.ONBOARDED
        }

        // Also persists session-count changes made while the state stays NOT_ONBOARDED.
        gamificationManager.saveGamificationOnboardingProgress(gamificationOnboardingProgress)
    }

    override fun getLocalCurrentGamificationGoals(gamificationManager: GamificationManager): Observable<UserGoals> {

        // Sharing lets the take and skip branches use one subscription to the local progresses
        // source.
        val localProgressesObservable = gamificationManager.getLocalProgressesObservable().share()

        // First local progresses are emitted right away, later ones are debounced and deduplicated
        val localProgressesOnSendObservable: Observable<GamificationProgressesPost> = Observable.merge(
            localProgressesObservable.take(1),
            localProgressesObservable.skip(1).debounce(1, TimeUnit.SECONDS).distinctUntilChanged()
        )

        // combineLatest emits nothing until all three sources have emitted, then emits again on
        // each change of any of them.
        return Observable.combineLatest(
            gamificationManager.getAllGoalsObservable(),
            gamificationManager.getAchievementsObservable(),
            localProgressesOnSendObservable
        ) { goals: GamificationGoals, achievements: GamificationAchievementResult, localGamificationProgresses: GamificationProgressesPost ->

            val achievedGoals = achievements.achievedGoals.mapNotNull { filledGoalFrom(goals, it, localGamificationProgresses) }
            // Achievements whose key matches no known goal are dropped by mapNotNull.
            val nextGoals = achievements.nextGoals.mapNotNull { filledGoalFrom(goals, it, localGamificationProgresses) }

            UserGoals(
                achievedGoals = achievedGoals,
                nextGoals = nextGoals
            )
        }
    }

    private fun filledGoalFrom(
        allGoals: GamificationGoals,
        achievement: GamificationAchievement,
        localGamificationProgress: GamificationProgressesPost
    ): GamificationGoal? {
        // Returns null when the goals list is null or has no matching key; otherwise only rules
        // with a server progress entry are kept. Each kept rule's count is the server count plus
        // the eventCount of every local progress listing that rule key, so a server count of 3
        // with local counts 2 and 1 gives 6.
        return allGoals.goals?.firstOrNull { it.key == achievement.key }?.let { goal ->
            goal.copy(
                rules = goal.rules?.filter { goalRule ->
                    achievement.progresses.map { it.ruleKey }.contains(goalRule.key)
                }?.map { goalRule ->
                    goalRule.copy(
                        completedRepetitions = (achievement.progresses.firstOrNull { it.ruleKey == goalRule.key }?.completedRepetitions
                            ?: 0) +
                                (localGamificationProgress.progresses?.filter { progress -> progress.ruleKeys.contains(goalRule.key) }
                                    ?.sumOf { it.eventCount } ?: 0)
                    )
                },
                gainedAt = achievement.gainedAt,
                revokableAt = achievement.revokableAt,
                alreadyAcquired = achievement.alreadyAcquired
            )
        }
    }
}
