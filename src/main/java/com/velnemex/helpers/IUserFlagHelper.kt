/*
 * Contract exposing user flags, which may be null, and the online cashback state both as a current
 * value and as an Observable.
 */
package com.velnemex.helpers

import com.velnemex.core.models.entities.offers.UserFlag
import io.reactivex.Observable

interface IUserFlagHelper {
    fun getUserFlags(): List<UserFlag>?
    fun isOnlineCashbackActivatedObservable(): Observable<Boolean>
    fun isOnlineCashbackActivated(): Boolean
}
