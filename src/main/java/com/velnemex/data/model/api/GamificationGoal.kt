package com.velnemex.data.model.api

import android.graphics.Color
import android.os.Parcelable
import com.velnemex.core.json.kotlinx.ColorIntSerializer
import com.velnemex.core.json.kotlinx.DateSerializer
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.ui.shared.model.LottieJson
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only primary-constructor properties are parcelled and serialized; the getters below are
 * recomputed on each access from the raw private fields.
 */
@Parcelize
@Serializable
data class GamificationGoal(
    val key: String,
    val name: String,
    val rules: List<GamificationRule>? = null,
    @SerialName("next_goal_key") val nextGoalKey: String? = null,
    @SerialName("family_rank") val familyRank: Int = 0,
    val description: GamificationAdvantages? = null,
    @SerialName("cute_name") val cuteName: String? = null,
    @SerialName("achieved_message") val achievedMessage: String? = null,
    @SerialName("family") private val familyString: String,
    @SerialName("small_animation_json") private val smallIconJson: String? = null,
    @SerialName("large_animation_json") private val largeIconJson: String? = null,
    @SerialName("stars_json") private val starsJson: String? = null,
    @SerialName("usability_animation_json") private val usabilityAnimationStatusJson: String? = null,
    @SerialName("color") @Serializable(with = ColorIntSerializer::class) private val _colorInt: ColorInt? = null,
    @SerialName("gained_at") @Serializable(with = DateSerializer::class) val gainedAt: Date? = null,
    @SerialName("revokable_at") @Serializable(with = DateSerializer::class) val revokableAt: Date? = null,
    @SerialName("already_acquired") val alreadyAcquired: Boolean = false
) : Parcelable {

    /**
     * Color as integer if received by API
     */
    val colorInt: ColorInt
        get() = _colorInt ?: ColorInt(Color.parseColor("#FF555555")) //Fallback color used when the field is missing

    /**
     * the Gamification goal family
     */
    val goalFamily: GamificationGoalFamily
        get() = try {
            // Locale.ROOT keeps the uppercasing independent of the device locale, so the match
            // against enum constant names is stable.
            GamificationGoalFamily.values().first { it.name == familyString.uppercase(Locale.ROOT) }
        } catch (e: NoSuchElementException) {
            // An unrecognised family string maps to UNKNOWN instead of throwing.
            GamificationGoalFamily.UNKNOWN
        }

    /**
     * small icon lottie json
     */
    val smallIconLottieJson: LottieJson?
        get() = smallIconJson?.let { LottieJson(it, "${key}_small") }

    /**
     * large icon lottie json
     */
    val largeIconLottieJson: LottieJson?
        get() = largeIconJson?.let { LottieJson(it, "${key}_large") }

    /**
     * stars lottie json
     */
    val starsLottieJson: LottieJson?
        get() = starsJson?.let { LottieJson(it, "${key}_stars") }

    /**
     * usability animation lottie json
     */
    val usabilityAnimationStatusLottieJson: LottieJson?
        get() = usabilityAnimationStatusJson?.let { LottieJson(it, "${key}_usability") }

    /**
     * list of completed rules
     */
    val completedRules: List<GamificationRule>
        get() = rules?.filter { it.isDone() } ?: listOf()

    /**
     * list of un-completed rules
     */
    val unCompletedRules: List<GamificationRule>
        get() = rules?.filter { !it.isDone() } ?: listOf()

    /**
     * get overall goal progression
     * 1) get rule with max progression => floatProgressValue
     * 2) sum max progression + number of completed rule => overallProgressValue
     */
    fun getOverallCompletion(extraRule: GamificationRule? = null): Float {
        // Declared as var because the extra rule may replace either list with a filtered copy.
        var uncompleted = unCompletedRules.toMutableList()
        var completed = completedRules.toMutableList()

        extraRule?.let { rule ->
            if (rule.isDone()) {
                completed.add(rule)
                // Drops any same-key entry from the uncompleted list so the override is not also
                // counted as partial progress.
                uncompleted = uncompleted.filter { it.key != rule.key }.toMutableList()
            } else {
                uncompleted.add(rule)
                // Drops any same-key entry from the completed list so the override is not counted
                // as a whole rule.
                completed = completed.filter { it.key != rule.key }.toMutableList()
            }
        }

        //for progression on same display (exemple goal: 2 rule uncompleted with 2 and 5 progression, for the progression float value take 5)
        val floatProgressValue = if (uncompleted.isNotEmpty()) uncompleted.maxByOrNull { it.getProgress() }?.getProgress() ?: 0f else 0f
        // Each completed rule adds 1, plus only the best uncompleted progress, so two completed
        // rules and progress 0.4 and 0.7 give 2.7.
        return completed.count() + floatProgressValue
    }

}
