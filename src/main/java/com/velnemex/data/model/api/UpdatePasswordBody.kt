/*
 * Holds a password-change request, serialized as the current password, new password and its
 * confirmation.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes each property's serialized key, so renaming these Kotlin properties leaves the
 * wire format unchanged.
 */
@Serializable
data class UpdatePasswordBody(
    @SerialName("current_password")
    val oldPassword: String,
    @SerialName("password")
    val newPassword: String,
    @SerialName("password_confirmation")
    val newPasswordConfirmation: String
)
