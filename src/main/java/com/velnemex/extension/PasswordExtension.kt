/*
 * Turns a password-validation exception into one user-facing text: a prefix label, then one label
 * per reported issue, joined with newlines. The minimum and maximum size labels carry their limit
 * as a format argument, and issues matched by no branch add nothing.
 */
package com.velnemex.extension

import com.velnemex.R
import com.velnemex.core.exception.CoreException
import com.velnemex.sparrow.utils.StringSource

fun CoreException.PasswordInvalid.toStringSource(): StringSource {
    return mutableListOf<StringSource>(
        StringSource.Res(R.string.common_error_invalid_format_password_prefix_label)
    ).apply {
        // The double-bang operator throws on a null issues list, while an empty list yields only
        // the prefix line.
        issues!!.forEach { passwordException ->
            when (passwordException) {
                CoreException.PasswordException.AtLeastOneLowercase -> add(
                    StringSource.Res(R.string.common_error_invalid_format_at_least_one_lowercase_label)
                )
                CoreException.PasswordException.AtLeastOneNumber -> add(
                    StringSource.Res(R.string.common_error_invalid_format_at_least_one_digit_label)
                )
                CoreException.PasswordException.AtLeastOneSpecialCharacter -> add(
                    StringSource.Res(R.string.common_error_invalid_format_at_least_one_special_character_label)
                )
                CoreException.PasswordException.AtLeastOneUppercase -> add(
                    StringSource.Res(R.string.common_error_invalid_format_at_least_one_uppercase_label)
                )
                is CoreException.PasswordException.MinimumChars -> add(
                    StringSource.Res(R.string.common_error_invalid_format_minimum_size_label, listOf(passwordException.minSize))
                )
                is CoreException.PasswordException.MaximumChars -> add(
                    StringSource.Res(R.string.common_error_invalid_format_maximum_size_label, listOf(passwordException.maxSize))
                )
                else -> {}
            }
        }

    }.let {
        // Example: issues AtLeastOneNumber and MinimumChars(8) give three lines: the prefix, the
        // digit label, and the minimum-size label formatted with 8.
        StringSource.Concat(it, "\n")
    }
}
