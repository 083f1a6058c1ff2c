/*
 * Groups debug preferences: ID display, a demo mode for offer states, showing hidden offers, an
 * offer scope, the latest issues and a selected disk-cache id.
 */
package com.velnemex.data.service.local.database.store

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.data.model.api.Issues
import com.velnemex.data.model.api.OffersScopes

interface DebugStoreContract {
    val displayIds: Preference<Boolean>
    val offersStateDemoMode: Preference<Boolean>
    val showHiddenOffers:Preference<Boolean>
    val offersVisibility: Preference<OffersScopes>
    val latestIssues: Preference<Issues>
    val diskCacheSelectedId: Preference<Int>
}
