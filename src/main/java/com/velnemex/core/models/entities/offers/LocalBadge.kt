/*
 * Ties each badge key to a drawable resource.
 */
package com.velnemex.core.models.entities.offers

import com.velnemex.R

enum class LocalBadge(val badgeKey: String, val resource: Int) {
    DRIVE("drive", R.drawable.ic_badge_drive),
    PROMOCODE("promocode", R.drawable.ic_badge_promocode),
    CRESCENDO("crescendo", R.drawable.ic_badge_crescendo),
    TOBACCONIST("tobacconist", R.drawable.ic_badge_tobacconist),
    HAIR_DRESSER("hairdresser", R.drawable.ic_badge_hairdresser),
    AGE("age_gate", R.drawable.ic_badge_age_gate),
    PHARMACY("pharmacy", R.drawable.ic_badge_pharmacy),
    LOYALTY("loyalty", R.drawable.ic_badge_loyalty),
    MUTILATION("receipt_mutilation", R.drawable.ic_badge_receipt_mutilation),
    CHALLENGE("challenge", R.drawable.ic_badge_challenge),
    /**
     * CUSTOM carries -1 instead of a drawable id.
     */
    CUSTOM("custom", -1);

    companion object {
        /**
         * Matches keys exactly and case-sensitively, so "age_gate" gives AGE. first throws
         * NoSuchElementException when no entry matches the key.
         */
        fun fromKey(key : String) : LocalBadge
            = LocalBadge.values().first { it.badgeKey == key }
    }
}
