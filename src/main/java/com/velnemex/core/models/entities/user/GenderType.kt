/*
 * Converts between the server's gender codes and enum values, and supplies each value's display
 * string resource.
 */
package com.velnemex.core.models.entities.user

import com.velnemex.R

enum class GenderType {
	MALE,
	FEMALE;

	companion object {
		/**
		 * Only exact "H" or "F" match, so null, lowercase or unknown codes give null.
		 */
		fun from(gender: String?): GenderType? = when (gender) {
			MALE_IDENTIFIER -> MALE
			FEMALE_IDENTIFIER -> FEMALE
			else -> null
		}

		private const val MALE_IDENTIFIER = "H"
		private const val FEMALE_IDENTIFIER = "F"
	}

	fun getDisplayNameRes(): Int = when (this) {
		MALE -> R.string.profile_picker_gender_male_label
		FEMALE -> R.string.profile_picker_gender_female_label
	}

	/**
	 * Inverse of from, so from(g.getServerName()) returns g.
	 */
	fun getServerName(): String = when (this) {
		MALE -> MALE_IDENTIFIER
		FEMALE -> FEMALE_IDENTIFIER
	}
}
