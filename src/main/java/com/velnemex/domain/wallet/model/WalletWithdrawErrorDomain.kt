package com.velnemex.domain.wallet.model

/**
 * Wallet withdrawal failures as singleton Throwables, so each can be thrown or matched
 * exhaustively.
 */
sealed class WalletWithdrawErrorDomain: Throwable() {
    data object AccountMissing: WalletWithdrawErrorDomain()
    data object InsufficientAmount:  WalletWithdrawErrorDomain()
    data object IncompleteProfile:  WalletWithdrawErrorDomain()
}
