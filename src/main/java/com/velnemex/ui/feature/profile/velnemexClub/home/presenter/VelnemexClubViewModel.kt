/*
 * Builds the club screen's state from the user's membership-status goal and publishes it through
 * four LiveData streams. It must be added as a lifecycle observer, because the work starts in
 * onCreate. There it collects the gamification manager's goals, an Rx source turned into a Flow,
 * on the IO dispatcher. It picks the MEMBERSHIP_STATUS goal, skips a value equal to the one
 * already stored, then switches back to the view model's context to fill the banner, progress and
 * rules. Menu items are built once, separately from the goals, and each onResume sends a screen
 * tracking event.
 */
package com.velnemex.ui.feature.profile.velnemexClub.home.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.data.model.api.UserGoal
import com.velnemex.extension.formatted
import com.velnemex.helper.DateHelper
import com.velnemex.ui.feature.profile.home.model.ProfileMenuItem
import com.velnemex.ui.feature.profile.home.model.ProfileMenuItemKey
import com.velnemex.ui.feature.profile.velnemexClub.home.model.ClubBanner
import com.velnemex.ui.feature.profile.velnemexClub.home.model.ClubProgress
import com.velnemex.ui.feature.profile.velnemexClub.home.model.ClubRule
import com.velnemex.ui.feature.profile.velnemexClub.home.model.ClubRuleSection
import com.velnemex.ui.feature.profile.velnemexClub.home.model.ClubRulesHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

class VelnemexClubViewModel(
    private val application: Application,
    private val trackingHelper: TrackingHelperContract,
    private val gamificationManager: GamificationManager,
    private val loginManager: LoginManager
) :
    AndroidViewModel(application), DefaultLifecycleObserver {
    
    /**
     * Banner, rule and date strings are all resolved through the application context.
     */
    private fun getAppContext() = getApplication<Application>().applicationContext
    
    /**
     * Holds the last membership goal received. The collector compares each new emission against it
     * to drop repeats. The setter is private, so only the collector writes it.
     */
    var userGoal: UserGoal? = null
        private set
    
    private val _clubRuleSection = MutableLiveData<ClubRuleSection>()
    val clubRuleSection: LiveData<ClubRuleSection> = _clubRuleSection
    
    private val _clubProgress = MutableLiveData<ClubProgress>()
    val clubProgress: LiveData<ClubProgress> = _clubProgress
    
    private val _clubBanner = MutableLiveData<ClubBanner>()
    val clubBanner: LiveData<ClubBanner> = _clubBanner
    
    private val _clubMenuItem = MutableLiveData<List<ProfileMenuItem>>()
    val clubMenuItem: LiveData<List<ProfileMenuItem>> = _clubMenuItem
    
    override fun onCreate(owner: LifecycleOwner) {
        log("onCreate")
        // The goal collection and the write to userGoal both run on IO; only the LiveData updates
        // below move off it.
        viewModelScope.launch(Dispatchers.IO) {
            gamificationManager.getCurrentGoals()
                .asFlow()
                .map { it.getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS) }
                .filter { it != userGoal }
                .collect { userGoal ->
                    log("userGoal currentGoal = ${userGoal.currentGoal?.key}")
                    this@VelnemexClubViewModel.userGoal = userGoal
                    // MutableLiveData.value must be set on the main thread. viewModelScope's
                    // context uses the main dispatcher, so the three init calls run there and not
                    // on IO.
                    withContext(viewModelScope.coroutineContext) {
                        initBanner(userGoal.currentGoal)
                        initProgress(userGoal)
                        initRules(userGoal)
                    }
                }
        }
        // Runs at once on the calling thread, without waiting for any goal emission.
        initMenuItems()
    }
    
    private fun initBanner(currentGoal: GamificationGoal?) {
        log("initBanner")
        // With no current goal nothing is posted, and the banner keeps whatever value it had
        // before.
        currentGoal?.let {
            _clubBanner.value = ClubBanner(
                largeIcon = currentGoal.largeIconLottieJson,
                goalRegularName = currentGoal.name,
                goalCuteName = currentGoal.cuteName,
                goalGainedAt = bannerGoalGainedAt(currentGoal)
            )
        }
    }
    
    private fun bannerGoalGainedAt(goal: GamificationGoal): String? {
        // Only a goal ranked above zero that has a gainedAt date gets a line. That line uses the
        // common date format and the market's locale. A goal with familyRank 0, or with a null
        // gainedAt, yields null, so the banner has no gained-at text.
        return if (goal.familyRank > 0 && goal.gainedAt != null) {
            getAppContext().getString(
                R.string.velnemex_club_status_gained_at,
                goal.gainedAt.formatted(
                    getAppContext().getString(R.string.common_date_format),
                    loginManager.getMarket().locale
                )
            )
        } else {
            null
        }
    }
    
    @Deprecated("01/03/2024 Remove nextGoal.rules?.size elvis operator")
    private fun initProgress(userGoal: UserGoal) {
        log("initProgress")
        // Without a next goal nothing is posted, and the progress keeps its last value. When
        // nextGoal.rules is null, nbStep falls back to 0.
        val nextGoal = userGoal.nextGoal ?: return
        val clubProgress = ClubProgress(
            nbStep = nextGoal.rules?.size ?: 0,
            progress = nextGoal.getOverallCompletion(),
            currentGoalIcon = userGoal.currentGoal?.smallIconLottieJson,
            nextGoalIcon = nextGoal.smallIconLottieJson
        )
        
        _clubProgress.value = clubProgress
    }
    
    private fun initRules(userGoal: UserGoal) {
        log("initRules")
        // With a next goal, the rules to reach it are shown. Otherwise the run block below shows
        // the rules for keeping the current goal.
        userGoal.nextGoal?.let { nextGoal ->
            val listTitle =
                if (nextGoal.alreadyAcquired) R.string.velnemex_club_rule_list_header_title_reacquisition_label
                else R.string.velnemex_club_rule_list_header_title_aquisition_label
            
            val clubRuleHeaderSectionModel = ClubRulesHeader(
                title = getAppContext().getString(listTitle, nextGoal.name)
            )
            
            // Rules are listed by progress, highest first. For example, progress values 0.2, 1.0
            // and 0.8 show as 1.0, 0.8, 0.2. Null rules give an empty list.
            val rules = nextGoal.rules
                ?.sortedByDescending { it.getProgress() }
                ?.map { rule ->
                    ClubRule(
                        text = rule.label,
                        max = rule.repetitions,
                        progress = rule.completedRepetitions
                    )
                } ?: listOf()
            
            _clubRuleSection.value = ClubRuleSection(clubRuleHeaderSectionModel, rules)
        } ?: run {
            // No next goal: show the retention rules of the current goal
            val revocationDateMessage: String? = userGoal.currentGoal
                ?.takeIf { it.unCompletedRules?.isNotEmpty() == true }
                ?.revokableAt
                ?.let { revokableAt ->
                    getAppContext().getString(
                        R.string.profile_header_gamification_label,
                        DateHelper.getTimeBetweenDateMessage(revokableAt, resources = application.resources).lowercase(),
                        userGoal.currentGoal?.name
                    )
                }
            
            // If there is no current goal, the title is formatted with an empty name.
            val clubRuleHeaderSectionModel = ClubRulesHeader(
                title = getAppContext().getString(
                    R.string.velnemex_club_rule_list_header_title_retention_label,
                    userGoal.currentGoal?.name ?: ""
                ),
                subtitle = revocationDateMessage
            )
            
            // Uses the same ordering and mapping as the next-goal branch, applied to the current
            // goal's rules.
            val rules = userGoal.currentGoal?.rules
                ?.sortedByDescending { it.getProgress() }
                ?.map { rule ->
                    ClubRule(
                        text = rule.label,
                        max = rule.repetitions,
                        progress = rule.completedRepetitions
                    )
                } ?: listOf()
            
            _clubRuleSection.value = ClubRuleSection(clubRuleHeaderSectionModel, rules)
        }
    }
    
    private fun initMenuItems() {
        log("initMenuItems")
        // Every key from velnemexClubValues must produce a menu item, or the !! throws. Items are
        // ordered by their key's rank.
        val profileMenuItems = ProfileMenuItemKey.velnemexClubValues()
            .map { profileMenuItem -> ProfileMenuItemKey.createProfileMenuItemFromKey(profileMenuItem)!! }
            .sortedBy { it.key.rank }
        
        _clubMenuItem.value = profileMenuItems
    }
    
    /**
     * Sends the screen event on every resume, not just the first one.
     */
    override fun onResume(owner: LifecycleOwner) {
        logEvent(TrackingEventType.Screen.VelnemexClub.Home)
    }
    
    /**
     * Public, so the view can send its own events through the same tracking helper.
     */
    fun logEvent(event: TrackingEventType) {
        log("logEvent event = $event")
        trackingHelper.logEvent(event)
    }
    
    fun log(message: String, exception: Exception? = null) {
        // No-op
    }
}
