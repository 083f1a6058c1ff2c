/*
 * Maps role text to one of three roles without regard to case, so "brand" gives BRAND; null or
 * unknown text such as "admin" falls back to USER; only VELNEMEX counts as admin.
 */
package com.velnemex.core.models.entities.user;

public enum UserRole {
    USER, BRAND, VELNEMEX;

    public static UserRole fromRole(String role) {
        try {
            return UserRole.valueOf(role.toUpperCase());
        } catch (IllegalArgumentException | NullPointerException e) {
            return UserRole.USER;
        }
    }

    public boolean isAdmin() {
        return this == VELNEMEX;
    }
}
