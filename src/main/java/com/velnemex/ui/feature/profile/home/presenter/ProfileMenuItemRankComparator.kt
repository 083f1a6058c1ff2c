/*
 * Orders profile menu items ascending by key rank using compareValues, which puts null before any
 * value.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.ui.feature.profile.home.model.ProfileMenuItem

class ProfileMenuItemRankComparator : Comparator<ProfileMenuItem> {
    override fun compare(first: ProfileMenuItem, second: ProfileMenuItem): Int {
        return compareValues(first.key.rank, second.key.rank)
    }
}
