/*
 * Declares login operations: profile fetch and sign-in both emit the user's ProfileAPI, while
 * logout and password reset only signal completion.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.ProfileAPI
import io.reactivex.Completable
import io.reactivex.Single

interface LoginContract {
    fun getUserProfile() : Single<ProfileAPI>
    fun logIn(email: String, password: String) : Single<ProfileAPI>
    fun logout() : Completable
    fun resetPassword(email: String) : Completable
}
