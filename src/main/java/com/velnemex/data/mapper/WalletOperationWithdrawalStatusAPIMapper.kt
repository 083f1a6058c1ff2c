/*
 * Maps a withdrawal status string from the API to its domain enum; only "pending" and "paid" are
 * accepted, and any other value, including different casing, throws UnknownError.
 */
package com.velnemex.data.mapper

import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationWithdrawalStatusDomain

object WalletOperationWithdrawalStatusAPIMapper {

    fun toDomain(withdrawalStatus: String): WalletOperationWithdrawalStatusDomain = when (withdrawalStatus) {
        "pending" -> WalletOperationWithdrawalStatusDomain.PENDING
        "paid" -> WalletOperationWithdrawalStatusDomain.PAID
        else -> throw UnknownError("WalletOperationWithdrawalStatusAPIMapper.toDomain(withdrawalStatus): unknown value -> $withdrawalStatus")
    }

}
