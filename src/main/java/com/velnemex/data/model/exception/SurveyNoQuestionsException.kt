/*
 * RuntimeException subclass that carries no message text or extra fields.
 */
package com.velnemex.data.model.exception

class SurveyNoQuestionsException : RuntimeException()
