/*
 * Maps text such as "low" or "High" to LOW or HIGH ignoring case; fromCode returns null, never
 * throwing, for null or unknown codes.
 */
package com.velnemex.core.models.entities.offers;

public enum PopupImportanceType {

    LOW("LOW"),
    HIGH("HIGH");

    private String mCode;

    PopupImportanceType(String code) {
        mCode = code;
    }

    public static PopupImportanceType fromCode(String code) {
        try {
            return valueOf(code.toUpperCase());
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }
}
