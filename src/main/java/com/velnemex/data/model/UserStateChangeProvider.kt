/*
 * Sends a user state change to every listener in the list, which here holds only the submission
 * repository, and completes when all of their Completables finish.
 */
package com.velnemex.data.model

import com.velnemex.data.repository.SubmissionRepositoryContract
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UserStateChangeProvider : UserStateChangeProviderContract, KoinComponent {

    private val stateChangeListeners by lazy {
        listOf(
            get<SubmissionRepositoryContract>()
        )
    }

    override fun notifyUserStateChanged(userState: UserStateChangedContract.UserState) : Completable {
        // Defer waits until subscription before calling the listeners, and merge fails on the
        // first listener error.
        return Completable.defer {
            Completable.merge(stateChangeListeners.map { it.notifyUserStateChanged(userState) })
        }
    }

}
