/*
 * The four outcomes that isBirthDateValid can return for a nullable birth date.
 */
package com.velnemex.extension

enum class DateValidation() {
    TOO_YOUNG,
    TOO_OLD,
    EMPTY,
    VALID
}
