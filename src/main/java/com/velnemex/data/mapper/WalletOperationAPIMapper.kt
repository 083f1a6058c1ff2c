/*
 * Builds a `WalletOperationDomain` from its API model by copying plain fields and passing the
 * entry, type and status strings to their mappers.
 */
package com.velnemex.data.mapper

import com.velnemex.data.model.api.WalletOperationAPI
import com.velnemex.domain.wallet.model.WalletOperationDomain

/**
 * Unknown entry or type strings raise errors from those mappers, and this function does not catch
 * them.
 */
fun WalletOperationAPI.toDomain(): WalletOperationDomain = WalletOperationDomain(
  amount = amount,
  amountFormatted = amountFormattedWithEntry,
  createdAt = createdAt,
  currency = currency,
  description = description,
  entry = WalletOperationEntryAPIMapper.toDomain(entry),
  operationType = WalletOperationTypeAPIMapper.toDomain(operationType),
  withdrawalStatus = withdrawalStatus?.let {
    // The status mapper runs only when a status is present; otherwise the domain field stays null.
    WalletOperationWithdrawalStatusAPIMapper.toDomain(it)
  }
)
