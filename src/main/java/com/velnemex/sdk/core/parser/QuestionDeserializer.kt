/*
 * Rebuilds a survey question from JSON by reading its "type" tag and building the matching
 * Question subtype, which mirrors the layout QuestionSerializer writes. If a field is missing or
 * has the wrong type, the code inside runCatching throws. The failure's stack trace is printed and
 * null is returned instead of an exception.
 */
package com.velnemex.sdk.core.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.velnemex.sdk.features.survey.model.Survey
import java.lang.reflect.Type

class QuestionDeserializer : JsonDeserializer<Survey.Question> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Survey.Question? {
        if (json == null || !json.isJsonObject) return null
        val obj = json.asJsonObject
        if (context == null) return null
        val result = kotlin.runCatching {
            val id = obj.get("id").asLong
            val type = obj.get("type").asString
            val text = obj.get("text").asString
            // runCatching is inline, so this return leaves deserialize directly with the built
            // question. A type outside the three handled here, such as "rating", returns null.
            return when (type) {
                "binary" -> Survey.Question.Binary(
                    id = id,
                    text = text
                )
                "open" -> Survey.Question.Open(
                    id = id,
                    text = text
                )
                "multiple_choice" -> {
                    // A missing allow_multiple reads as null and becomes false below, so only an
                    // explicit true allows several selections.
                    val allowMultiple = obj.get("allow_multiple")?.asBoolean
                    // The propositions array goes back through the Gson context, so any adapters
                    // registered for Proposition apply to it.
                    val propositions: List<Survey.Question.MultipleChoice.Proposition> =
                        context.deserialize(
                            obj.get("propositions"),
                            object :
                                TypeToken<List<Survey.Question.MultipleChoice.Proposition>>() {}.type
                        )
                    Survey.Question.MultipleChoice(
                        id = id,
                        text = text,
                        allowMultiple = allowMultiple == true,
                        propositions = propositions
                    )
                }
                else -> null
            }
        }
        result.onFailure {
            it.printStackTrace()
        }
        return result.getOrNull()
    }
}
