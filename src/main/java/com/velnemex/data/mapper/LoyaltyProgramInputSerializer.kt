/*
 * Declares a kotlinx JSON polymorphic serializer for LoyaltyProgramInput whose decoding side
 * always fails.
 */
package com.velnemex.data.mapper

import com.velnemex.data.model.api.LoyaltyProgramInput
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

class LoyaltyProgramInputSerializer :
    JsonContentPolymorphicSerializer<LoyaltyProgramInput>(LoyaltyProgramInput::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<LoyaltyProgramInput> {
        // Any decode through this serializer throws IllegalStateException, whatever the JSON
        // content.
        error("Deserialization is not supported")
    }
}
