/*
 * Maps a wallet entry string to its domain value.
 */
package com.velnemex.data.mapper

import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationEntryDomain

object WalletOperationEntryAPIMapper {

  /**
   * Only "credit" and "debit" are accepted. Any other value throws `UnknownError`, a
   * `java.lang.Error`, so `catch (e: Exception)` will not intercept it.
   */
  fun toDomain(entry: String): WalletOperationEntryDomain =
    when (entry) {
      "credit" -> WalletOperationEntryDomain.CREDIT
      "debit" -> WalletOperationEntryDomain.DEBIT
      else -> throw UnknownError(
        "WalletOperationEntryDomainAPIMapper.toDomain(" +
          "entry" +
          "): unknown value -> $entry"
      )
    }
}
