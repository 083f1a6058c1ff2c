/*
 * Declares nullable debug preferences: the latest issues, an ID display flag and an offers demo
 * mode.
 */
package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.core.models.entities.errors.Issues

interface IDebugStore {
    val latestIssues: Preference<Issues>?
    val displayIds: Preference<Boolean>?
    val offersStateDemoMode: Preference<Boolean>?
}
