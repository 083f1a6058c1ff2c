/*
 * Classifies throwables from SDK calls and turns them into user-facing text. isNetworkError
 * decides which failures count as connection problems, and getRecoverableMessage and isRecoverable
 * expose that as a retry hint. getHumanMessage prefers the API error messages carried by a
 * functional exception, then the connection text, then a generic unknown-error text.
 */
package com.velnemex.sdk.helpers;

import android.content.Context;

import androidx.annotation.Nullable;

import com.velnemex.sdk.R;
import com.velnemex.sdk.SharedApplication;
import com.velnemex.sdk.core.errors.ApiErrorObject;
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class ErrorHelper
{

    private ErrorHelper()
    {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Only network errors get a message; everything else returns null, which isRecoverable reads
     * as not recoverable.
     */
    @Nullable
    public static String getRecoverableMessage(Throwable throwable)
    {
        final Context context = SharedApplication.getInstance().getApplicationContext();
        if (ErrorHelper.isNetworkError(throwable))
        {
            return context.getString(R.string.shm_connection_error_alert_instructions_label);
        }
        else
        {
           return null;
        }
    }

    /**
     * Joins every non-empty human message from the API error list, each followed by a newline. For
     * example, errors with messages A, empty and B give "A\nB\n". When nothing was appended, the
     * unknown-error text is returned instead.
     */
    @Nullable
    public static String getHumanMessage(Throwable throwable)
    {
        final Context context = SharedApplication.getInstance().getApplicationContext();
        String defaultMessage = context.getString(R.string.shm_unknown_error_alert_instructions_label);
        String message = null;
        StringBuilder builder = new StringBuilder();
        if (throwable instanceof ShmFunctionalException)
        {
            ApiErrorObject[] errors = ((ShmFunctionalException) throwable).getApiErrorObjectList();
            if (errors != null)
            {
                for (ApiErrorObject error : errors)
                {
                    if (error.getHumanMessage() != null && !error.getHumanMessage().isEmpty())
                    {
                        builder.append(error.getHumanMessage()).append("\n");
                    }
                }
            }
        }
        else if (ErrorHelper.isNetworkError(throwable))
        {
            builder.append(context.getString(R.string.shm_connection_error_alert_instructions_label));
        }

        message = builder.length() != 0 ? builder.toString() : defaultMessage;

        return message;
    }

    public static boolean isRecoverable(Throwable throwable)
    {
        return getRecoverableMessage(throwable) != null;
    }

    /**
     * Transport failures always count, including timeouts, which are InterruptedIOException
     * subclasses. HTTP errors count only for server codes of 500 and above, so a 404 is not
     * treated as a network error.
     */
    private static boolean isNetworkError(Throwable throwable)
    {
        return (throwable instanceof UnknownHostException) || (throwable instanceof ClosedChannelException)
                || (throwable instanceof InterruptedIOException) || (throwable instanceof ProtocolException)
                || (throwable instanceof SocketException) || (throwable instanceof SSLException) || (throwable instanceof UnknownServiceException)
                || (throwable instanceof HttpException && ((HttpException) throwable).code() >= 500);
    }
}
