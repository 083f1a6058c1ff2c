/*
 * Models a survey as an id, a title and an ordered list of questions, each being one of three
 * variants that share an id and text.
 */
package com.velnemex.sdk.features.survey.model

data class Survey(
    val id: Long,
    val title: String,
    val questions: List<Question>
) {
    /**
     * Sealed, so a when over Question can cover Binary, MultipleChoice and Open exhaustively
     * without an else branch.
     */
    sealed class Question {
        abstract val id: Long
        abstract val text: String

        data class Binary(
            override val id: Long,
            override val text: String,
        ) : Question() {
            companion object {
                /**
                 * Each variant's TYPE is a compile-time constant string naming that variant.
                 */
                const val TYPE = "binary"
            }
        }

        data class MultipleChoice(
            override val id: Long,
            override val text: String,
            val allowMultiple: Boolean,
            val propositions: List<Proposition>
        ) : Question() {

            companion object {
                const val TYPE = "multiple_choice"
            }

            data class Proposition(
                val id: Long,
                val text: String
            )
        }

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
