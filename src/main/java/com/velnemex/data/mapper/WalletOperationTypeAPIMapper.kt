/*
 * Maps an API operation type string to `WalletOperationTypeDomain`, recognising six exact
 * lowercase values.
 */
package com.velnemex.data.mapper

import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationTypeDomain

object WalletOperationTypeAPIMapper {

  /**
   * Matching is case-sensitive, so "Withdrawal" fails. Any unmatched string throws `UnknownError`,
   * a `java.lang.Error` that a handler for `Exception` does not catch; the message contains the
   * rejected value.
   */
  fun toDomain(operationType: String): WalletOperationTypeDomain =
    when (operationType) {
      "bonus_credit" -> WalletOperationTypeDomain.BONUS_CREDIT
      "coupon_credit" -> WalletOperationTypeDomain.COUPON_CREDIT
      "withdrawal" -> WalletOperationTypeDomain.WITHDRAWAL
      "withdrawal_return" -> WalletOperationTypeDomain.WITHDRAWAL_RETURN
      "adjustment_credit" -> WalletOperationTypeDomain.ADJUSTMENT_CREDIT
      "inactivity_fee" -> WalletOperationTypeDomain.INACTIVITY_FEE
      else -> throw UnknownError(
        "WalletOperationTypeDomainAPIMapper.toDomain(" +
          "operationType" +
          "): unknown value -> $operationType"
      )
    }
}
