/*
 * Lists the email check outcomes, which Gson maps from valid, hint and invalid.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

public enum EmailVerificationStatus {

    @SerializedName("valid")
    VALID,

    @SerializedName("hint")
    HINT,

    @SerializedName("invalid")
    INVALID;
}
