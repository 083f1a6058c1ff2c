/*
 * Gson model that maps the JSON field welcome_offer onto a WelcomeOffer.
 */
package com.velnemex.core.models.entities.user

import com.google.gson.annotations.SerializedName

data class CheckedWelcomeOffer(
    @SerializedName("welcome_offer") val welcomeOffer: WelcomeOffer
)
