package com.velnemex.core.managers

import com.velnemex.data.model.api.UsersValidation
import com.velnemex.data.model.api.UserAccount
import com.velnemex.core.models.entities.user.UserInput

import io.reactivex.Completable
import io.reactivex.Single

/**
 * checkEmail only completes or errors; checkPassword emits a UsersValidation result.
 */
interface IRegisterHandler {
    fun checkEmail(email: String): Completable
    fun checkPassword(password: String): Single<UsersValidation>
    fun createAccount(userInput: UserInput): Single<UserAccount>
}
