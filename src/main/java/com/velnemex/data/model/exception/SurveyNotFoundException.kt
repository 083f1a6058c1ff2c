/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package com.velnemex.data.model.exception

class SurveyNotFoundException : RuntimeException()
