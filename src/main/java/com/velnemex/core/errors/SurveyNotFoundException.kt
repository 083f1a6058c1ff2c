/*
 * Unchecked exception with no message or fields, so callers can tell it apart only by type.
 */
package com.velnemex.core.errors

class SurveyNotFoundException : RuntimeException()
