/*
 * Wrappers over android.util.Log, one per level, that default the tag to "LogPanda" and the
 * throwable to null, and return the int Log returns.
 */
package com.velnemex.extensions

import android.util.Log

/**
 * With a null throwable only the message is logged, with no stack trace.
 */
fun logDebug(
    message: String,
    tag: String = "LogPanda",
    throwable: Throwable? = null
) = Log.d(tag, message, throwable)

fun logError(
    message: String,
    tag: String = "LogPanda",
    throwable: Throwable? = null
) = Log.e(tag, message, throwable)

fun logInfo(
    message: String,
    tag: String = "LogPanda",
    throwable: Throwable? = null
) = Log.i(tag, message, throwable)

fun logVerbose(
    message: String,
    tag: String = "LogPanda",
    throwable: Throwable? = null
) = Log.v(tag, message, throwable)

fun logWarning(
    message: String,
    tag: String = "LogPanda",
    throwable: Throwable? = null
) = Log.w(tag, message, throwable)

fun logWTF(
    message: String,
    tag: String = "LogPanda",
    throwable: Throwable? = null
) = Log.wtf(tag, message, throwable)
