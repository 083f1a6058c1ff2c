/*
 * Pairs a rule regex with the exception reported when a password fails it.
 */
package com.velnemex.core.password

import com.velnemex.core.exception.CoreException

data class RegexPasswordMatcher(
    val regex: Regex,
    val issue: CoreException.PasswordException
)
