package com.velnemex.core.loggers

import com.velnemex.extensions.logError

interface IExceptionLogger {

    /**
     * Logs an exception with log error and the stackTrace
     * @param throwable Exception object
     */
    fun logException(throwable: Throwable, additionalInfo: String? = null) {
        // A null additionalInfo is skipped, and only the stack trace is printed.
        additionalInfo?.let {
            logError(it)
        }

        throwable.printStackTrace()
    }

}
