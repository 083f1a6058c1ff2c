/*
 * Parses role strings into one of three roles; only VELNEMEX counts as admin.
 */
package com.velnemex.data.model.api

import java.util.Locale

enum class UserRole {
    USER, BRAND, VELNEMEX;

    val isAdmin: Boolean
        get() = this == VELNEMEX

    companion object {
        fun fromRole(role: String?): UserRole {
            if (role == null) {
                return USER
            }

            // Uppercasing accepts any letter case; an unknown name makes valueOf throw, which
            // falls back to USER.
            return try {
                UserRole.valueOf(role.uppercase(Locale.getDefault()))
            } catch (e: Exception) {
                USER
            }
        }
    }
}
