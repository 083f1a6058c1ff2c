package com.velnemex.core.models.entities.gamification

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.core.models.entities.ui.LottieJson
import java.util.Date

data class GamificationGoal(
    val key: String,
    val name: String,
    val rules: List<GamificationRule>? = null,
    @SerializedName("next_goal_key")
    val nextGoalKey: String? = null,
    /** Integer to handle order in goal families */
    @SerializedName("family_rank")
    val familyRank: Int,
    /** Advantages of the gamification goal */
    @SerializedName("description")
    val description: GamificationAdvantages? = null,
    /** A cute summary for goal */
    @SerializedName("cute_name")
    val cuteName: String? = null,
    /** Achieved message */
    @SerializedName("achieved_message")
    val achievedMessage: String? = null,
    /** Gamification goal family */
    @SerializedName("family")
    private val familyString: String,
    /** Lottie JSONs for the small icon */
    @SerializedName("small_animation_json")
    private val smallIconJson: String? = null,
    /** Lottie JSONs for the large icon */
    @SerializedName("large_animation_json")
    private val largeIconJson: String? = null,
    /** Lottie JSONs for the stars */
    @SerializedName("stars_json")
    private val starsJson: String? = null,
    /** Lottie JSONs for the usability animations */
    @SerializedName("usability_animation_json")
    private val usabilityAnimationStatusJson: String? = null,
    @SerializedName("color")
    private var _colorInt: ColorInt?,
    val gainedAt: Date? = null,
    val revokableAt: Date? = null
): Parcelable {
    /** Goal color, with a fallback when none is provided */
    val colorInt: ColorInt
        get() = _colorInt ?: ColorInt(
            color = Color.parseColor("#FF555555")
        )

    /**
     * Gamification goal family mapped
     * @return gamification goal family
     */
    val goalFamily: GamificationGoalFamily
        get() = GamificationGoalFamily.values().firstOrNull {
            // Case-insensitive match on the enum name, so "membership_status" maps to
            // MEMBERSHIP_STATUS; any family not listed in the enum falls back to UNKNOWN rather
            // than throwing.
            it.name == familyString.toUpperCase()
        } ?: GamificationGoalFamily.UNKNOWN

    /** @return Lottie JSON for the small icon */
    val smallIconLottieJson: LottieJson?
        get() = smallIconJson?.let {
            // The cache key is derived from the goal key plus a per-animation suffix (goal "gold"
            // gives "gold_small"), so the four animations of one goal never share a cache entry.
            LottieJson(
                json = it,
                cacheJsonKey = "${key}_small"
            )
        }

    /** @return Lottie JSON for the large icon */
    val largeIconLottieJson: LottieJson?
        get() = largeIconJson?.let {
            LottieJson(
                json = it,
                cacheJsonKey = "${key}_large"
            )
        }

    /** @return Lottie JSON for the stars */
    val starsLottieJson: LottieJson?
        get() = starsJson?.let {
            LottieJson(
                json = it,
                cacheJsonKey = "${key}_stars"
            )
        }

    /** @return Lottie JSON for the usability animations */
    val usabilityAnimationStatusLottieJson: LottieJson?
        get() = usabilityAnimationStatusJson?.let {
            LottieJson(
                json = it,
                cacheJsonKey = "${key}_usability"
            )
        }

    /**
     * Gets the gamification rules of only one type
     * @param type the type of gamification rule expected
     * @return the gamification rules of only one type
     */
    fun getRulesWithType(type: GamificationRuleType): List<GamificationRule> {
        // Null rules give an empty list, never null.
        return rules?.filter {
            it.ruleType == type
        } ?: listOf()
    }

    /**
     * Gets the rules that has been completed
     * @param type type of rules if null we do not want to have a filter
     * @return rules that has been completed
     */
    fun getCompletedRules(type: GamificationRuleType? = null): List<GamificationRule> {
        // A null type means no type filter; if rules is also null the result is an empty list.
        return (type?.let {
            getRulesWithType(
                it
            )
        } ?: rules)?.filter { it.isDone } ?: listOf()
    }

    /**
     * Gets the rules that has not been completed
     * @param type type of rules if null we do not want to have a filter
     * @return rules that has not been completed
     */
    fun getUnCompletedRules(type: GamificationRuleType? = null): List<GamificationRule> {
        return (type?.let {
            getRulesWithType(
                it
            )
        } ?: rules)?.filter { !it.isDone } ?: listOf()
    }

    /**
     * Get the overall completion of a gamification goal
     * @param type type of rules
     * @param extraRule a rule that replaces any rule with the same key
     * @return the overall completion of a gamification goal
     */
    fun getOverallCompletion(type: GamificationRuleType, extraRule: GamificationRule? = null): Float {
        // The result counts each completed rule as 1 and adds the best partial progress among the
        // uncompleted ones. Two done rules plus uncompleted progresses 0.3 and 0.6 give 2.6.
        val uncompletedRules = getUnCompletedRules(
            type
        ).toMutableList()
        val completedRules = getCompletedRules(
            type
        ).toMutableList()

        // The extra rule goes into the list matching its own done state, and any same-key entry is
        // dropped from the other list. It is not checked against the requested type.
        extraRule?.let {
            if (it.isDone) {
                completedRules.add(
                    it
                )

                // Remove in uncompleted rules if it is present
                uncompletedRules.apply { removeAll { it.key == extraRule.key } }
            } else {
                uncompletedRules.add(
                    it
                )

                // Remove in completed rules if it is present
                completedRules.apply { removeAll { it.key == extraRule.key } }
            }
        }

        // With no uncompleted rules the partial part is 0, so the result is just the completed
        // count.
        val nextRuleProgress = uncompletedRules.maxByOrNull {
            it.progress
        }?.progress ?: 0F

        return  completedRules.size + nextRuleProgress
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field. Adding,
     * removing or reordering a field on one side only corrupts every field read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeString(key)
            it.writeString(name)
            // Nullable nested values are preceded by a 1/0 presence flag. For rules, the flag is
            // followed by the count and then each rule in list order.
            rules?.let {
                ruleList ->
                it.writeInt(1)
                it.writeInt(ruleList.size)
                ruleList.forEach {
                    rule -> rule.writeToParcel(
                        parcel, flags
                    )
                }
            } ?: run {
                it.writeInt(0)
            }
            it.writeString(nextGoalKey)
            it.writeInt(familyRank)
            description?.let {
                advantages ->
                it.writeInt(1)
                advantages.writeToParcel(
                    parcel, flags
                )
            } ?: run {
                it.writeInt(0)
            }
            it.writeString(cuteName)
            it.writeString(achievedMessage)
            it.writeString(familyString)
            it.writeString(smallIconJson)
            it.writeString(largeIconJson)
            it.writeString(starsJson)
            it.writeString(usabilityAnimationStatusJson)
            _colorInt?.let {
                color ->
                it.writeInt(1)
                color.writeToParcel(
                    parcel, flags
                )
            } ?: run {
                it.writeInt(0)
            }
            // Dates go through Serializable, which also carries a null value without a separate
            // flag.
            it.writeSerializable(gainedAt)
            it.writeSerializable(revokableAt)
        }
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GamificationGoal> = object :
            Parcelable.Creator<GamificationGoal> {
            override fun createFromParcel(parcel: Parcel): GamificationGoal {
                return parcel.let {
                    GamificationGoal(
                        key = it.readString()!!,
                        name = it.readString()!!,
                        rules = it.let { data ->
                            if (data.readInt() == 0) {
                                return@let null
                            }

                            val rules = mutableListOf<GamificationRule>()
                            val rulesCount = data.readInt()

                            // Reads exactly the count written, so the stream is positioned at
                            // nextGoalKey afterwards.
                            repeat (rulesCount) {
                                rules.add(
                                    GamificationRule.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }

                            return@let rules
                        },
                        nextGoalKey = it.readString(),
                        familyRank = it.readInt(),
                        description = it.let { data ->
                            if (data.readInt() == 0) {
                                return@let null
                            }

                            GamificationAdvantages.CREATOR.createFromParcel(
                                data
                            )
                        },
                        cuteName = it.readString(),
                        achievedMessage = it.readString(),
                        familyString = it.readString()!!,
                        smallIconJson = it.readString(),
                        largeIconJson = it.readString(),
                        starsJson = it.readString(),
                        usabilityAnimationStatusJson = it.readString(),
                        _colorInt = it.let { data ->
                            if (data.readInt() == 0) {
                                return@let null
                            }

                            ColorInt.CREATOR.createFromParcel(
                                data
                            )
                        },
                        gainedAt = it.readSerializable() as Date?,
                        revokableAt = it.readSerializable() as Date?
                    )
                }
            }

            override fun newArray(size: Int): Array<GamificationGoal?> {
                return arrayOfNulls(
                    size
                )
            }
        }
    }
}
