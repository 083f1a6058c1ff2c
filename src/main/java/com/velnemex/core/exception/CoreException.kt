/*
 * Defines a closed set of core errors, including a password failure that carries the specific
 * rules the password broke.
 */
package com.velnemex.core.exception

sealed class CoreException : Exception() {
    object EmptyParamsException : CoreException()

    /**
     * The issues list is nullable and may be empty, so callers cannot assume any violation is
     * listed.
     */
    data class PasswordInvalid(val issues: List<PasswordException>?): CoreException()
    sealed interface PasswordException {
        object AtLeastOneLowercase : PasswordException
        object AtLeastOneUppercase : PasswordException
        object AtLeastOneNumber : PasswordException
        object AtLeastOneSpecialCharacter : PasswordException
        data class MinimumChars(val minSize: Int) : PasswordException
        data class MaximumChars(val maxSize: Int) : PasswordException
    }
}
