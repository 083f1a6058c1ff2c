/*
 * Carries an email verification result from JSON, a status and a replacement string, and is
 * parcelled through EmailVerification$$Parcelable.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EmailVerification {

    @SerializedName("status")
    EmailVerificationStatus mStatus;

    @SerializedName("replacement")
    String mReplacement;


    public EmailVerificationStatus getStatus() {
        return mStatus;
    }

    public String getReplacement() {
        return mReplacement;
    }
}
