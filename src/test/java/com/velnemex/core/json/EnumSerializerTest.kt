/*
 * Checks how GamificationGoalFamily goes through kotlinx.serialization Json: a lowercase name
 * decodes to its constant, a constant encodes as its uppercase name, and an unknown name fails.
 */
package com.velnemex.core.json

import com.velnemex.data.model.api.GamificationGoalFamily
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class EnumSerializerTest {

    @Test
    fun `a goal family is read by its name whatever its case, and written by its name`() {
        // The lowercase input still decodes to MEMBERSHIP_STATUS, so reading ignores case.
        assertEquals(GamificationGoalFamily.MEMBERSHIP_STATUS, Json.decodeFromString<GamificationGoalFamily>("\"membership_status\""))
        assertEquals("\"UNKNOWN\"", Json.encodeToString(GamificationGoalFamily.serializer(), GamificationGoalFamily.UNKNOWN))
    }

    @Test(expected = SerializationException::class)
    fun `a name that no constant has fails when the enum has no default element`() {
        // The test passes only if decoding throws SerializationException.
        Json.decodeFromString<GamificationGoalFamily>("\"CHALLENGE\"")
    }
}
