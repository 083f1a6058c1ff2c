/*
 * Holds a user-profile update as a serializable body whose properties map to snake_case keys
 * through SerialName.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is optional: a key missing on decode becomes null, except gender, which defaults
 * to "undisclosed". Email has no SerialName, so its key is its property name.
 */
@Serializable
data class UpdateUserProfileRequest(
        val email: String? = null,
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
        @SerialName("postal_code") val postalCode: String? = null,
        @SerialName("gender") val genderString: String? = "undisclosed",
        @SerialName("born_on") val bornOnString: String? = null,
        @SerialName("preferred_language_key") val preferredLanguageKey: String? = null,
        @SerialName("newsletter_status") val newsletterStatus: NewsletterStatus? = null,
        @SerialName("facebook") val facebookInfo: FacebookInfo? = null
) : BaseEntity()
