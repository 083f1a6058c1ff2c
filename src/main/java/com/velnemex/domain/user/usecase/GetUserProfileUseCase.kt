/*
 * Exposes the login manager's user profile request as a single-value Rx stream, returned
 * unchanged.
 */
package com.velnemex.domain.user.usecase

import com.velnemex.data.manager.LoginContract
import com.velnemex.data.model.api.ProfileAPI
import io.reactivex.Single

class GetUserProfileUseCase(
    private val loginManager: LoginContract
) {

    fun execute(): Single<ProfileAPI> {
        return loginManager.getUserProfile()
    }
}
