/*
 * Maps a string key from the data to a section orientation.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

enum class SectionOrientation(val key: String) {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical");

    companion object {
        /**
         * Compares key with each entry's key, case-sensitively. A null or unmatched key, such as
         * "Horizontal", falls back to VERTICAL.
         */
        fun from(key: String?): SectionOrientation {
            for (orientation in enumValues<SectionOrientation>()) {
                if (orientation.key == key) {
                    return orientation
                }
            }
            return VERTICAL
        }
    }
}
