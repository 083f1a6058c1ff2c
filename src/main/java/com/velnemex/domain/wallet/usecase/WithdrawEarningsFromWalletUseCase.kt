/*
 * Posts a wallet withdrawal and turns known server error codes into WalletWithdrawErrorDomain
 * values; any other failure passes through unchanged.
 */
package com.velnemex.domain.wallet.usecase

import com.velnemex.data.model.api.WalletAPI
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.repository.WalletRepositoryContract
import com.velnemex.domain.wallet.model.WalletWithdrawErrorDomain
import io.reactivex.Single

class WithdrawEarningsFromWalletUseCase(
    private val repository: WalletRepositoryContract
) {

    fun execute(): Single<WalletAPI> {
        // onErrorResumeNext swaps a failed request for a new error Single, so subscribers get the
        // mapped domain error and not the raw exception, while a success passes through untouched.
        return repository.postWalletWithdraw().onErrorResumeNext {
            Single.error(handleThrowable(it))
        }
    }

    private fun handleThrowable(throwable: Throwable): Throwable {
        // The checks run in order, so a response carrying several codes maps to the first match:
        // both insufficient_amount and account_missing give InsufficientAmount.
        return when {
            isInsufficientAmountError(throwable) -> WalletWithdrawErrorDomain.InsufficientAmount
            isIncompleteProfileError(throwable) -> WalletWithdrawErrorDomain.IncompleteProfile
            isAccountMissingError(throwable) -> WalletWithdrawErrorDomain.AccountMissing
            else -> throwable
        }
    }

    private fun isInsufficientAmountError(throwable: Throwable): Boolean {
        return throwable is RetrofitException && throwable.containsError("insufficient_amount")
    }

    private fun isIncompleteProfileError(throwable: Throwable): Boolean {
        return throwable is RetrofitException && throwable.containsError("incomplete_profile")
    }

    private fun isAccountMissingError(throwable: Throwable): Boolean {
        return throwable is RetrofitException && throwable.containsError("account_missing")
    }

}
