/*
 * Describes a survey as serializable data: an id, a title and an ordered list of questions, each
 * of which is one of three sealed variants sharing an id and text. The base class and every
 * variant hand their serialization to SurveyQuestionSerializer.
 */
package com.velnemex.data.model.api

import com.velnemex.data.mapper.SurveyQuestionSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Survey(
    val id: Long,
    val title: String,
    val questions: List<Question>
) {

    /**
     * Binding the custom serializer on the sealed base lets a List<Question> field serialize
     * through that one serializer rather than the plugin's default polymorphic handling.
     */
    @Serializable(with = SurveyQuestionSerializer::class)
    sealed class Question {

        abstract val id: Long
        abstract val text: String

        /**
         * Each variant names the same serializer, so encoding a variant directly uses the same
         * code as encoding it as a Question.
         */
        @Serializable(with = SurveyQuestionSerializer::class)
        data class Binary(
            override val id: Long,
            override val text: String
        ) : Question() {
            companion object {
                /**
                 * Each variant's TYPE holds a distinct string tag.
                 */
                const val TYPE = "binary"
            }
        }

        @Serializable(with = SurveyQuestionSerializer::class)
        data class MultipleChoice(
            override val id: Long,
            override val text: String,
            val allowMultiple: Boolean,
            val propositions: List<Proposition>
        ) : Question() {

            @Serializable
            data class Proposition(
                val id: Long,
                val text: String
            )

            companion object {
                const val TYPE = "multiple_choice"
            }
        }

        @Serializable(with = SurveyQuestionSerializer::class)
        data class Open(
            override val id: Long,
            override val text: String
        ) : Question() {
            companion object {
                const val TYPE = "open"
            }
        }
    }
}
