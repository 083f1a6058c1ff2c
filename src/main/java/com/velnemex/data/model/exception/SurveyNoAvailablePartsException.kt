/*
 * Unchecked exception with no message, cause or data of its own.
 */
package com.velnemex.data.model.exception

class SurveyNoAvailablePartsException : RuntimeException()
