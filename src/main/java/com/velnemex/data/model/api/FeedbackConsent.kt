/*
 * Serializable consent answer with an optional fingerprint; consented defaults to false.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackConsent(val consented: Boolean = false, val fingerprint: String?)
