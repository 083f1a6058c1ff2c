/*
 * Flag names matched from JSON strings; UNKNOWN has no serialized name and is UserFlag's fallback.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

public enum UserFlagName {
    @SerializedName("proof_capture_v1") PROOF_CAPTURE_V1,
    @SerializedName("most_relevant_offer") MRO,
    @SerializedName("ecommerce_affiliation") ONLINE_CASHBACK,
    UNKNOWN
}
