/*
 * Reads the stored user's hasPaymentMode flag synchronously, without any network call.
 */
package com.velnemex.domain.wallet.usecase

import com.velnemex.data.service.local.database.store.UserStoreContract

class HasUserPaymentModeUseCase(
    private val userStore: UserStoreContract
) {

    fun execute(): Boolean {
        return userStore.user.hasPaymentMode
    }
}
