/*
 * Pairs a minimum age with its AgeRestriction type as a value object.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.data.model.api.AgeRestriction

data class Age(val minAge: Int, val type: AgeRestriction.Type)
