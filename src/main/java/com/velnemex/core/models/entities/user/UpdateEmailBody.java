/*
 * Request body for changing the email: it sends the new address as email and the current password
 * as current_password.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

public class UpdateEmailBody {

    @SerializedName("email")
    String mNewEmail;

    @SerializedName("current_password")
    String mPassword;


    public UpdateEmailBody(final String email, final String password) {
        mNewEmail = email;
        mPassword = password;
    }
}
