/*
 * Models one wallet operation, pairing a Float amount with its formatted string, a credit or debit
 * direction, and an operation kind.
 */
package com.velnemex.domain.wallet.model

data class WalletOperationDomain(
    val amount: Float,
    val amountFormatted: String,
    val createdAt: String,
    val currency: String,
    val description: String,
    val entry: WalletOperationEntryDomain,
    val operationType: WalletOperationTypeDomain,
    val withdrawalStatus: WalletOperationWithdrawalStatusDomain?
) {
    enum class WalletOperationTypeDomain {
        COUPON_CREDIT,
        BONUS_CREDIT,
        WITHDRAWAL,
        INACTIVITY_FEE,
        ADJUSTMENT_CREDIT,
        WITHDRAWAL_RETURN
    }

    enum class WalletOperationEntryDomain {
        CREDIT,
        DEBIT
    }

    /**
     * Used through a nullable field, so an operation may carry no status.
     */
    enum class WalletOperationWithdrawalStatusDomain {
        PAID,
        PENDING
    }
}
