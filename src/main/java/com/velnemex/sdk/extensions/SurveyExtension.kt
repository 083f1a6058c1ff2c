/*
 * Converts survey models into survey data by mapping each question kind and its propositions, and
 * picks a random set of questions that favours those not yet answered.
 */
package com.velnemex.sdk.extensions

import com.velnemex.sdk.features.survey.model.Survey
import com.velnemex.sdk.features.survey.model.SurveyData

val Survey.asSurveyData: SurveyData
    get() {
        return SurveyData(
            id = id,
            title = title,
            questions = questions.map { it.asSurveyData }
        )
    }

fun pickRandomQuestions(
    allQuestions: List<Survey.Question>,
    answeredQuestionsId: List<Long>?,
    number: Int
): List<Survey.Question> {
    // A null id list keeps every question; otherwise any question whose id is in the list is
    // dropped.
    val questions = allQuestions
        .filter { answeredQuestionsId?.contains(it.id) != true }
        .toMutableList()

    // Example: five questions, three answered, number four: two remain, so two of the three
    // answered ones are added at random; if number exceeds all questions, every question is
    // returned.
    if (questions.size < number) {
        val notAnswered = allQuestions.filterNot { it in questions }
        questions.addAll(notAnswered.shuffled().take(number - questions.size))
    }

    // Shuffling again mixes any added questions in with the unanswered ones before the list is cut
    // to number.
    return questions.shuffled().take(number)
}

private val Survey.Question.asSurveyData: SurveyData.Question
    get() {
        return when(this)
        {
            is Survey.Question.Binary -> SurveyData.Question.Binary(
                id = id,
                title = text
            )
            is Survey.Question.MultipleChoice -> SurveyData.Question.Propositions(
                id = id,
                title = text,
                isMultipleChoiceAllowed = allowMultiple,
                propositions = propositions.map { it.asSurveyData }
            )
            is Survey.Question.Open -> SurveyData.Question.Open(
                id = id,
                title = text
            )
        }
    }

private val Survey.Question.MultipleChoice.Proposition.asSurveyData: SurveyData.Question.Propositions.Proposition
    get() {
        return SurveyData.Question.Propositions.Proposition(
            id = id,
            text = text
        )
    }
