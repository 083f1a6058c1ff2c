/*
 * Pairs of format and unformat operations for sort codes, account numbers and IBANs.
 */
package com.velnemex.helper

interface PaymentFormatter {
    fun getSortCodeFormatted(sortCode: String): String
    fun removeSortCodeFormatting(sortCodeFormatted: String): String
    fun getAccountNumberFormatted(accountNumber: String): String
    fun removeAccountNumberFormatting(accountNumberFormatted: String): String
    fun getIbanFormatted(iban: String): String
    fun removeIbanFormatting(ibanFormatted: String): String
}
