/*
 * Contract pairing each formatter for sort codes, IBANs and account numbers with a method that
 * strips that formatting back off.
 */
package com.velnemex.helpers

interface PaymentFormatter {
    fun getSortCodeFormatted(sortCode: String): String
    fun removeSortCodeFormatting(sortCodeFormatted: String): String
    fun getIbanFormatted(iban: String): String
    fun removeIbanFormatting(ibanFormatted: String): String
    fun getAccountNumberFormatted(accountNumber: String): String
    fun removeAccountNumberFormatting(accountNumberFormatted: String): String
}
