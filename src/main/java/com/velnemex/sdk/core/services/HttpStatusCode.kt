/*
 * Named HTTP status codes that submission responses are compared against when their result is
 * parsed.
 */
package com.velnemex.sdk.core.services

object HttpStatusCode {
    const val Created = 201
    const val MultiStatus = 207
    const val UnprocessableEntity = 422
}
