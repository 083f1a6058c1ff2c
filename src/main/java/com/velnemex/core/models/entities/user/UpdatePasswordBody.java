/*
 * Request body for a password change. Gson writes the old password as current_password, the new
 * one as password and its repeat as password_confirmation.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordBody {

    @SerializedName("current_password")
    String mOldPassword;

    @SerializedName("password")
    String mNewPassword;

    @SerializedName("password_confirmation")
    String mNewPasswordConfirmation;


    /**
     * Stores the three values as given; nothing here compares the new password with its
     * confirmation.
     */
    public UpdatePasswordBody(final String oldPassword,
                              final String newPassword,
                              final String newPasswordConfirmation) {
        this.mOldPassword = oldPassword;
        this.mNewPassword = newPassword;
        this.mNewPasswordConfirmation = newPasswordConfirmation;
    }
}
