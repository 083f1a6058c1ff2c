/*
 * Checks the two password validators. The new one returns every rule broken, in a fixed order, and
 * the legacy one checks only the length limits.
 */
package com.velnemex.core.password

import com.velnemex.core.exception.CoreException.PasswordException
import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordValidatorTest {

    @Test
    fun `a new password reports every rule it breaks, in order`() {
        // "abc" has three characters, no digit, no uppercase and no symbol, so all four rules
        // fail, with the minimum length of 8 first.
        assertEquals(
            listOf(
                PasswordException.MinimumChars(8),
                PasswordException.AtLeastOneNumber,
                PasswordException.AtLeastOneUppercase,
                PasswordException.AtLeastOneSpecialCharacter
            ),
            PasswordValidator("abc").validate()
        )
        assertEquals(emptyList<PasswordException>(), PasswordValidator("Abcdef1!").validate())
        // 4 + 47 = 51 characters, one over the maximum of 50, while the first four characters meet
        // the other rules.
        assertEquals(listOf(PasswordException.MaximumChars(50)), PasswordValidator("Aa1!" + "x".repeat(47)).validate())
    }

    @Test
    fun `a legacy password only checks its length, bounds included`() {
        // Six and fifty characters are the bounds and both pass; five and fifty-one each fail one
        // side.
        assertEquals(emptyList<PasswordException>(), LegacyPasswordValidator("abcdef").validate())
        assertEquals(emptyList<PasswordException>(), LegacyPasswordValidator("x".repeat(50)).validate())
        assertEquals(listOf(PasswordException.MinimumChars(6)), LegacyPasswordValidator("abcde").validate())
        assertEquals(listOf(PasswordException.MaximumChars(50)), LegacyPasswordValidator("x".repeat(51)).validate())
    }
}
