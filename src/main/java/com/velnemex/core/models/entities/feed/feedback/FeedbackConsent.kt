/*
 * Gson-mapped consent answer: whether the user consented, plus an optional fingerprint.
 */
package com.velnemex.core.models.entities.feed.feedback

import com.google.gson.annotations.SerializedName

class FeedbackConsent(
    @SerializedName("consented")
    val consented: Boolean = false,
    @SerializedName("fingerprint")
    val fingerprint: String?
)
