package com.velnemex.core.managers

import com.velnemex.core.models.entities.user.PasswordValidation
import com.velnemex.core.models.entities.user.UserAccount
import com.velnemex.core.models.entities.user.UserInput

import io.reactivex.Completable
import io.reactivex.Single

/**
 * checkEmail only completes or errors; checkPassword emits a PasswordValidation result.
 */
interface IRegisterHandler {
    fun checkEmail(email: String): Completable
    fun checkPassword(password: String): Single<PasswordValidation>
    fun createAccount(userInput: UserInput): Single<UserAccount>
}
