/*
 * Bundles a user's profile fields for an update; only the postal code may be null.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.GenderType
import java.util.Date

data class UpdateUserProfile(val firstName: String,
                             val lastName: String,
                             val postalCode: String?,
                             val gender: GenderType,
                             val bornOn: Date)
