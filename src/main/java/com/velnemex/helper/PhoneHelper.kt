/*
 * Formats a string as a US phone number, and strips that formatting back off.
 */
package com.velnemex.helper

object PhoneHelper  {

    private val digitsOnly = Regex("[^\\d]")
    /**
     * The same builder is shared across calls and is cleared at the start of each one.
     */
    private val phoneBuilder = StringBuilder()

    @Suppress("MagicNumber")
    fun getUSPhoneFormatted(phoneNumber: String): String {
        val phone = phoneNumber.replace(digitsOnly, "")

        phoneBuilder.clear()
        // Only digits are kept, and at most ten. For example, "5551234567" gives "(555) 123-4567",
        // "55512" gives "(555) 12", and "555" stays "555".
        if (phone.isNotEmpty()) {
            if (phone.length > 3) {
                phoneBuilder.append("(").append(phone.substring(0, 3)).append(") ")
                if (phone.length > 6) {
                    phoneBuilder.append(phone.substring(3, 6))
                        .append("-")
                        .append(phone.substring(6, phone.length.coerceAtMost(10)))
                } else {
                    phoneBuilder.append(phone.substring(3, phone.length.coerceAtMost(10)))
                }
            } else {
                phoneBuilder.append(phone)
            }
        }

        return phoneBuilder.toString()
    }

    fun removePhoneFormatting(formattedNumber: String): String {
        // Only dashes, parentheses and spaces are removed; any other character stays.
        return formattedNumber.replace(Regex("[-() ]"), "")
    }
}
