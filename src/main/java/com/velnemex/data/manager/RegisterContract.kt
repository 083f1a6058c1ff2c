/*
 * Declares account registration and input checks; postal code and password checks emit a
 * validation result, while the email check only completes or errors.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.UserAccount
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.model.api.UsersValidation
import io.reactivex.Completable
import io.reactivex.Single

interface RegisterContract {

    fun createAccount(userInput: UserInput): Single<UserAccount>
    fun checkPostalCode(postalCode: String, market: String): Single<UsersValidation>
    fun checkEmail(email: String): Completable
    fun checkPassword(password: String): Single<UsersValidation>

}
