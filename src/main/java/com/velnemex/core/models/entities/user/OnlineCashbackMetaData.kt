package com.velnemex.core.models.entities.user

/**
 * The shopper's online cashback settings from the server: the token the cashback pages are opened
 * with, and whether the shopper has been through the online cashback onboarding.
 */
data class OnlineCashbackMetaData(
    val jwt: String?,
    val onlineCashbackOnBoarded: Boolean
)
