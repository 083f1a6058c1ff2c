/*
 * Defines the user state events (login with a profile, logout, market switch) and the contract for
 * reacting to them with a Completable.
 */
package com.velnemex.data.model

import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.ProfileAPI
import io.reactivex.Completable

interface UserStateChangedContract {
    sealed class UserState {
        data class LoggedIn(val user: ProfileAPI): UserState()
        data object LoggedOut: UserState()
        data class MarketChanged(val newMarketItem: MarketItem): UserState()
    }
    fun notifyUserStateChanged(userState: UserState): Completable
}
