/*
 * Facebook login and token check as RxJava Singles, emitting a UserAccount and a Boolean.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.UserAccount
import com.velnemex.data.model.api.UserInput
import io.reactivex.Single

interface FacebookContract {

  fun logInFacebookAccount(userInput: UserInput): Single<UserAccount>

  fun checkFacebookToken(facebookToken: String): Single<Boolean>
}
