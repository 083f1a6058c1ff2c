/*
 * Formats bank details and prices for display, and strips that formatting again. IBAN and sort
 * code share one helper that removes any existing separator, truncates, splits into fixed groups,
 * joins with the separator and upper-cases. Their remove methods only delete that separator.
 * Account numbers are only truncated and never get a separator.
 */
package com.velnemex.helpers

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object StringHelper : PaymentFormatter {
    private const val ACCOUNT_NUMBER_LIMIT = 8
    private const val SORT_CODE_SPACER = "-"
    private const val SORT_CODE_LIMIT = 6
    private const val SORT_CODE_GROUP_LENGTH = 2

    private const val IBAN_SPACER = " "
    private const val IBAN_LIMIT = 34
    private const val IBAN_GROUP_LENGTH = 4

    @JvmStatic
    fun getPriceFormatted(price: Float, currencyCode: String, locale: Locale): String {
        // A new formatter is built on each call. An unknown currency code makes
        // Currency.getInstance throw. Exactly two decimals are shown whatever the currency's usual
        // digits.
        return NumberFormat.getCurrencyInstance(locale).apply {
            currency = Currency.getInstance(currencyCode)
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.run {
            format(price)
        }
    }

    override fun getIbanFormatted(iban: String): String = formatAccountString(iban, IBAN_SPACER, IBAN_GROUP_LENGTH, IBAN_LIMIT)

    override fun removeIbanFormatting(ibanFormatted: String): String =
        ibanFormatted.replace(IBAN_SPACER, "")

    override fun getSortCodeFormatted(sortCode: String): String =
        formatAccountString(sortCode, SORT_CODE_SPACER, SORT_CODE_GROUP_LENGTH, SORT_CODE_LIMIT)

    override fun removeSortCodeFormatting(sortCodeFormatted: String): String =
        sortCodeFormatted.replace(SORT_CODE_SPACER, "")

    override fun getAccountNumberFormatted(accountNumber: String): String =
        accountNumber.take(ACCOUNT_NUMBER_LIMIT)

    override fun removeAccountNumberFormatting(accountNumberFormatted: String): String =
        accountNumberFormatted

    /**
     * Stripping first lets an already formatted value be reformatted without doubled separators,
     * and the limit counts raw characters only. Example for a sort code: "12-3456789" becomes
     * "123456789", then "123456", then "12","34","56", then "12-34-56".
     */
    private fun formatAccountString(
        string: String,
        separator: String,
        groupLength: Int,
        limit: Int
    ) = string.replace(separator, "")
        .take(limit)
        .chunked(groupLength)
        .joinToString(separator)
        .toUpperCase(Locale.getDefault())
}
