/*
 * Classifies a throwable as network related, so that callers can treat connectivity, transport,
 * TLS and server-side failures the same way.
 */
package com.velnemex.helpers;

import com.velnemex.core.errors.NoNetworkException;
import com.velnemex.core.network.errors.RetrofitException;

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

    /**
     * private constructor for utils class
     */
    private ErrorHelper() {
        // Throwing stops instantiation even through reflection; the class holds only static
        // members.
        throw new IllegalStateException("Utility class");
    }

    public static boolean isNetworkError(Throwable error) {
        // Matches RetrofitException only of kind HTTP or NETWORK, the listed java.net, java.io,
        // NIO and SSL exception types, and a retrofit2 HttpException only for status 500 or above,
        // so a 404 gives false and a 503 gives true. Because instanceof also matches subclasses, a
        // SocketTimeoutException already passes the InterruptedIOException test. A null error
        // matches nothing and yields false.
        return  (error instanceof RetrofitException && ((RetrofitException) error).getKind() == RetrofitException.Kind.HTTP) ||
                (error instanceof RetrofitException && ((RetrofitException) error).getKind() == RetrofitException.Kind.NETWORK) ||
                (error instanceof NoNetworkException) ||
                (error instanceof UnknownHostException) ||
                (error instanceof ConnectException) ||
                (error instanceof BindException) ||
                (error instanceof ClosedChannelException) ||
                (error instanceof InterruptedIOException) ||
                (error instanceof NoRouteToHostException) ||
                (error instanceof PortUnreachableException) ||
                (error instanceof ProtocolException) ||
                (error instanceof SocketException) ||
                (error instanceof SocketTimeoutException) ||
                (error instanceof SSLException) ||
                (error instanceof UnknownServiceException) ||
                (error instanceof HttpException && ((HttpException)error).code() >= 500) ;

    }
}
