package com.velnemex.core.loggers

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsExceptionLogger : IExceptionLogger{

    override fun logException(throwable: Throwable, additionalInfo: String?) {
        // Keeps the local logError and stack trace output before sending anything to Crashlytics.
        super.logException(throwable, additionalInfo)

        // Logs additional info for debugging crashes
        additionalInfo?.let {
            FirebaseCrashlytics.getInstance().log(it)
        }

        // Logs exception to Crashlytics
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
