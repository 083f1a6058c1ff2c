/*
 * Formats prices for a locale and currency, and formats bank fields: IBANs become space-separated
 * groups of four, and sort codes become dash-separated pairs. The matching remove functions strip
 * only the spacer character.
 */
package com.velnemex.helper

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object StringHelper : PaymentFormatter, PostalCodeFormatter {

    private const val IBAN_SPACER = " "
    private const val SORT_CODE_SPACER = "-"
    private const val SORT_CODE_GROUP_LENGTH = 2
    private const val SORT_CODE_LIMIT = 6
    private const val ACCOUNT_NUMBER_LIMIT = 8
    private const val IBAN_GROUP_LENGTH = 4
    private const val IBAN_LIMIT = 34

    /**
     * Always shows exactly two decimals. Currency.getInstance throws IllegalArgumentException for
     * an unknown currency code.
     */
    @JvmStatic
    fun getPriceFormatted(price: Float, currencyCode: String, locale: Locale): String =
        NumberFormat.getCurrencyInstance(locale).apply {
            currency = Currency.getInstance(currencyCode)
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(price)

    override fun getIbanFormatted(iban: String): String {
        return iban.formatForAccount(IBAN_SPACER, IBAN_GROUP_LENGTH, IBAN_LIMIT)
    }

    override fun removeIbanFormatting(ibanFormatted: String): String {
        return ibanFormatted.replace(IBAN_SPACER, "")
    }

    override fun getSortCodeFormatted(sortCode: String): String {
        return sortCode.formatForAccount(SORT_CODE_SPACER, SORT_CODE_GROUP_LENGTH, SORT_CODE_LIMIT)
    }

    override fun removeSortCodeFormatting(sortCodeFormatted: String): String {
        return sortCodeFormatted.replace(SORT_CODE_SPACER, "")
    }

    /**
     * Account numbers get no spacer, so this returns its input unchanged.
     */
    override fun removeAccountNumberFormatting(accountNumberFormatted: String): String {
        return accountNumberFormatted
    }

    /**
     * Only cuts the value to eight characters.
     */
    override fun getAccountNumberFormatted(accountNumber: String): String {
        return accountNumber.take(ACCOUNT_NUMBER_LIMIT)
    }

    override fun getPostalCodeFormatted(postalCode: String, postalCodeLength: Int): String {
        return postalCode.take(postalCodeLength)
    }

    /**
     * Existing spacers are removed first, so reformatting formatted text gives the same result.
     * For example, "12-3456" becomes "12-34-56", and "gb82west12" becomes "GB82 WEST 12".
     */
    private fun String.formatForAccount(
        spacer: String,
        groupLength: Int,
        limit: Int
    ): String {
        return this.replace(spacer, "")
            .take(limit)
            .chunked(groupLength)
            .joinToString(spacer)
            .uppercase(Locale.getDefault())
    }
}
