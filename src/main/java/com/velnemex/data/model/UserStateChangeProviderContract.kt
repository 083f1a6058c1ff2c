/*
 * Declares the single call that broadcasts a user state change.
 */
package com.velnemex.data.model

import io.reactivex.Completable

interface UserStateChangeProviderContract {
    fun notifyUserStateChanged(userState: UserStateChangedContract.UserState): Completable
}
