/*
 * Keeps the access token and user profile in the persistence store and derives login state from
 * the token. Setting the profile also emits it through the subject binding store.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.ProfileAPI

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserStore : UserStoreContract, KoinComponent {

    private val subjectBindingStore: SubjectBindingStoreContract by inject()

    private val dataPersistenceStore: DataPersistenceStoreContract by inject()

    override var accessToken: String
        get() = dataPersistenceStore.accessToken.get()
        set(accessToken) = dataPersistenceStore.accessToken.set(accessToken)

    override var user: ProfileAPI
        get() = dataPersistenceStore.userPreference.get().get() ?: ProfileAPI()
        set(user) {
            dataPersistenceStore.userPreference.set(Optional(user))
            // Emitted after saving, so listeners that read user get the new profile.
            subjectBindingStore.emitRefreshProfile(user)
        }

    // Login state is derived from the stored access token, so setting it has no effect
    override var isUserLoggedIn: Boolean
        get() = accessToken.isNotEmpty()
        set(value) {}

}
