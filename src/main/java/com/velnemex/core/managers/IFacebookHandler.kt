/*
 * Contract with two RxJava Singles: a login from a UserInput that yields a UserAccount, and a
 * token check that yields a Boolean.
 */
package com.velnemex.core.managers

import com.velnemex.data.model.api.UserAccount
import com.velnemex.core.models.entities.user.UserInput

import io.reactivex.Single

interface IFacebookHandler {
    fun logInFacebookAccount(userInput: UserInput): Single<UserAccount>
    fun checkFacebookToken(facebookToken: String): Single<Boolean>
}
