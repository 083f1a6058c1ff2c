/*
 * Lets callers push a ProfileAPI refresh and collect those refreshes as a Flow.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.api.ProfileAPI
import kotlinx.coroutines.flow.Flow

interface SubjectBindingStoreContract {

    fun emitRefreshProfile(user: ProfileAPI)

    fun getRefreshProfileAPIFlow(): Flow<ProfileAPI>

}
