/*
 * Reads and writes the access token and user info held by the injected persistence store. Writing
 * user info also pushes `true` on the shared profile refresh subject, so observers reload.
 */
package com.velnemex.core.stores

import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.user.UserInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserStore : IUserStore, KoinComponent {
    private val subjectBindingStore: SubjectBindingStore by inject()
    private val dataPersistenceStore: IDataPersistenceStore by inject()

    /**
     * The getter casts the stored value to a non-null `String`.
     */
    override var accessToken: String
        get() = dataPersistenceStore.accessToken.get() as String
        set(accessToken) = dataPersistenceStore.accessToken.set(accessToken)

    /**
     * If the stored `Optional` holds null, reading returns a fresh default `UserInfo`.
     */
    override var userInfo: UserInfo
        get() = (dataPersistenceStore.userInfoPreference.get() as Optional<*>).get() as UserInfo? ?: UserInfo()
        set(userInfo) {
            dataPersistenceStore.userInfoPreference.set(Optional(userInfo))
            subjectBindingStore.refreshProfile.onNext(true)
        }

}
