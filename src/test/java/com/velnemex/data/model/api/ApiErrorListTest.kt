/*
 * Decodes an API error body with kotlinx.serialization and checks both lookup by code and the text
 * the list prints. Two of the three errors carry a human message and the third does not. That
 * shapes both the joined text and the check for anything displayable.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiErrorListTest {

    private val body = """[
        {"code": "insufficient_amount", "message": "amount", "human_message": "Your balance is too low"},
        {"code": "incomplete_profile", "message": "profile", "human_message": "Complete your profile"},
        {"code": "account_missing", "message": "account"}
    ]"""

    @Test
    fun `an error body is read as the list of its errors, found by code whatever its case`() {
        val errors = Json.decodeFromString(ApiErrorList.serializer(), body)
        assertEquals(3, errors.size)
        // Codes are stored in lower case, so a match on upper case shows the lookup ignores case.
        assertTrue(errors.contains("INSUFFICIENT_AMOUNT"))
        assertTrue(errors.contains("account_missing"))
        assertFalse(errors.contains("wrong_password"))
        assertTrue(errors.getHumanDisplayable())
    }

    @Test
    fun `the human messages are joined, a local one first, and errors without one are left out`() {
        val errors = Json.decodeFromString(ApiErrorList.serializer(), body)
        // Messages are joined with a space and a blank line; the third error has no human message
        // and is skipped.
        assertEquals("Your balance is too low \n\nComplete your profile", errors.toString())
        // addLocal puts its message ahead of the server messages.
        errors.addLocal("No network")
        assertEquals("No network \n\nYour balance is too low \n\nComplete your profile", errors.toString())
    }

    @Test
    fun `errors that carry no human message print as empty text`() {
        // With no human message at all, the joined text is empty rather than falling back to code
        // or message.
        val errors = Json.decodeFromString(ApiErrorList.serializer(), """[{"code": "account_missing", "message": "account"}]""")
        assertEquals("", errors.toString())
    }
}
