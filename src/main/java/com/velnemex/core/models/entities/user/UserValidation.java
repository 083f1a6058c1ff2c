/*
 * Result of a user check: an existence flag and nested email verification details. There are no
 * setters; Gson and the parcel reader assign the fields directly.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserValidation {

    @SerializedName("existence")
    boolean mExistence;

    @SerializedName("email")
    EmailVerification mEmailVerification;

    public boolean isExistence() {
        return mExistence;
    }

    public EmailVerification getEmailVerification() {
        return mEmailVerification;
    }
}
