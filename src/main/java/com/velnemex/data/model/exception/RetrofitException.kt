/*
 * Wraps a failed Retrofit call in one runtime exception, tagged by Kind and built through the
 * three companion factories. While it is being constructed, init tries to convert the HTTP error
 * body into an ApiErrorList with the Retrofit instance's converter, so only httpError results can
 * start with a serverError. addErrorMessage appends local messages to that list and creates it if
 * needed. containsError then looks up error ids in it.
 */
package com.velnemex.data.model.exception

import com.velnemex.data.model.api.ApiErrorList
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

/**
 * RetrofitException :                      Exception thrown when using Retrofit.
 */

class RetrofitException(message: String?, val url: String?, val response: Response<*>?, val kind: Kind, exception: Throwable?, val retrofit: Retrofit?) : RuntimeException(message, exception) {

    var serverError: ApiErrorList? = null

    enum class Kind {
        /** An [IOException] occurred while communicating to the server.  */
        NETWORK,
        /** A non-200 HTTP status code was received from the server.  */
        HTTP,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

    init {
        this.serverError = getErrorBodyAs(ApiErrorList::class.java)
    }

    /**
     * Returns null when there is no response, no error body or no Retrofit instance; networkError
     * and unexpectedError pass null for both, so their serverError starts out null.
     */
    private fun <T> getErrorBodyAs(type: Class<T>): T? {
        if (response?.errorBody() == null) {
            return null
        }
        val converter = retrofit?.responseBodyConverter<T>(type, arrayOfNulls(0)) ?: return null
        return converter.convert(response.errorBody()!!)
    }

    /**
     * Creates an ApiErrorList when none was parsed, so local messages can be added for every Kind.
     */
    fun addErrorMessage(message: String) {
        if (serverError != null) {
            serverError!!.addLocal(message)
        } else {
            val errorList = ApiErrorList()
            errorList.addLocal(message)

            serverError = errorList
        }
    }

    fun containsError(errorId: String): Boolean {
        return if (serverError != null) {
            serverError!!.contains(errorId)
        } else {
            false
        }

    }

    companion object {

        /**
         * The message joins the status code and reason, e.g. 404 with "Not Found" gives "404 Not
         * Found".
         */
        fun httpError(url: String, response: Response<*>, retrofit: Retrofit): RetrofitException {
            val message = response.code().toString() + " " + response.message()
            return RetrofitException(message, url, response, Kind.HTTP, null, retrofit)
        }

        fun networkError(exception: IOException): RetrofitException {
            return RetrofitException(exception.message, null, null, Kind.NETWORK, exception, null)
        }

        fun unexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message, null, null, Kind.UNEXPECTED, exception, null)
        }
    }
}
