/*
 * Thin wrappers over android.util.Log, one per level, that default the tag to "LogPanda" and pass
 * an optional throwable through. Each one returns Log's int result.
 */
package com.velnemex.extension

import android.util.Log

fun logDebug(message: String, tag: String = "LogPanda", throwable: Throwable? = null) = Log.d(tag, message, throwable)

fun logError(message: String, tag: String = "LogPanda", throwable: Throwable? = null) = Log.e(tag, message, throwable)

fun logInfo(message: String, tag: String = "LogPanda", throwable: Throwable? = null) = Log.i(tag, message, throwable)

fun logVerbose(message: String, tag: String = "LogPanda", throwable: Throwable? = null) = Log.v(tag, message, throwable)

fun logWarning(message: String, tag: String = "LogPanda", throwable: Throwable? = null) = Log.w(tag, message, throwable)

fun logWTF(message: String, tag: String = "LogPanda", throwable: Throwable? = null) = Log.wtf(tag, message, throwable)
