/*
 * Classifies throwables: isNetworkError answers true for connectivity, socket, TLS, protocol and
 * timeout exceptions, for RetrofitException of kind HTTP or NETWORK, and for retrofit
 * HttpException with a status of 500 or above. The class also exposes two Facebook-related error
 * string constants and holds no state.
 */
package com.velnemex.helper;

import com.velnemex.data.model.exception.NoNetworkException;
import com.velnemex.data.model.exception.RetrofitException;

import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class ErrorHelper {
    public static final String ERROR_FACEBOOK_EMAIL_UNAVAILABLE = "facebook_email_unavailable";
    public static final String ERROR_FACEBOOK_PROFILE_UNAVAILABLE = "facebook_profile_unavailable";

    /**
     * Throws so the class cannot be instantiated, even through reflection; every member is static.
     */
    private ErrorHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * All checks use instanceof, so subclasses match too, and a null error fails every check and
     * returns false. For example, an HttpException with code 503 returns true and one with 404
     * returns false. A RetrofitException whose kind is neither HTTP nor NETWORK is not matched by
     * the RetrofitException checks.
     */
    public static boolean isNetworkError(Throwable error) {
        if ((error instanceof RetrofitException &&  (((RetrofitException) error).getKind() == RetrofitException.Kind.HTTP))
                || (error instanceof RetrofitException && ((RetrofitException) error).getKind() == RetrofitException.Kind.NETWORK)
                || (error instanceof NoNetworkException)
                || (error instanceof UnknownHostException)
                || (error instanceof ConnectException)
                || (error instanceof BindException)
                || (error instanceof ClosedChannelException)
                || (error instanceof InterruptedIOException)
                || (error instanceof NoRouteToHostException)
                || (error instanceof PortUnreachableException)
                // transfer protocol invalid (e.g. 1.1 / 1.0)
                || (error instanceof ProtocolException)
                // transfer layer issue
                || (error instanceof SocketException)
                // no packet received during a period of time
                || (error instanceof SocketTimeoutException)
                || (error instanceof SSLException)
                || (error instanceof UnknownServiceException)
                || (error instanceof HttpException && ((HttpException) error).code() >= 500)
        ) {
            return true;
        }
        return false;
    }
}
