/*
 * Lists the profile gender options. Each maps to a string resource for display and to a lowercase
 * server identifier, and from() maps identifiers back.
 */
package com.velnemex.data.model.api

import androidx.annotation.StringRes
import com.velnemex.R

enum class GenderType {
    MALE,
    FEMALE,
    NON_BINARY,
    UNLISTED,
    UNDISCLOSED;

    @StringRes
    fun getDisplayNameRes(): Int = when (this) {
        MALE -> R.string.profile_picker_gender_male_label
        FEMALE -> R.string.profile_picker_gender_female_label
        NON_BINARY -> R.string.profile_picker_gender_non_binary_label
        UNLISTED -> R.string.profile_picker_gender_prefer_not_to_answer_label
        // no label for an undisclosed gender
        UNDISCLOSED -> -1
    }

    /**
     * Mirrors from() for every constant, so from(x.getServerName()) returns x.
     */
    fun getServerName(): String = when (this) {
        MALE -> MALE_IDENTIFIER
        FEMALE -> FEMALE_IDENTIFIER
        NON_BINARY -> NON_BINARY_IDENTIFIER
        UNLISTED -> UNLISTED_IDENTIFIER
        UNDISCLOSED -> UNDISCLOSED_IDENTIFIER
    }

    companion object {
        const val MALE_IDENTIFIER = "male"
        const val FEMALE_IDENTIFIER = "female"
        const val NON_BINARY_IDENTIFIER = "non_binary"
        const val UNLISTED_IDENTIFIER = "unlisted"
        const val UNDISCLOSED_IDENTIFIER = "undisclosed"
        /**
         * Matching is exact and case-sensitive, so "Male" or any unknown value becomes
         * UNDISCLOSED.
         */
        fun from(gender: String): GenderType {
            return when (gender) {
                MALE_IDENTIFIER -> MALE
                FEMALE_IDENTIFIER -> FEMALE
                NON_BINARY_IDENTIFIER -> NON_BINARY
                UNLISTED_IDENTIFIER -> UNLISTED
                else -> UNDISCLOSED
            }
        }
    }
}
