/*
 * Wraps another Retrofit converter factory, passing each conversion to the delegate and reporting
 * failures through the injected tracking helper. Request-side errors are logged as serialization
 * errors and then rethrown unchanged. Response bodies whose content type is not application/json,
 * or whose conversion throws IOException or SerializationException, are logged as deserialization
 * errors and become null instead of throwing. Every event records the target type through the
 * className extension.
 */
package com.velnemex.data.middleware.factory

import android.os.Build
import android.util.Log

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType

import java.io.IOException
import java.lang.reflect.Type

import kotlinx.serialization.SerializationException

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Converter
import retrofit2.Retrofit

class NullOnEmptyConverterFactory(private val delegate: Converter.Factory) : Converter.Factory(),
    KoinComponent {

    private val trackingHelper: TrackingHelperContract by inject()

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Even a failure to obtain the delegate's converter is logged before the same exception
        // propagates to Retrofit.
        val converter = try {
            delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        } catch (e: Throwable) {
            val retrofitException = RetrofitSerializationException(e.message, e)
            trackingHelper.logEvent(
                TrackingEventType.Error.SerializationError(
                    retrofitException,
                    type.className
                )
            )
            throw e
        }

        @Suppress("UNCHECKED_CAST")
        val delegateConverter = converter as Converter<Any?, RequestBody>

        // Each call wraps the delegate so a failure while encoding a value is tracked and
        // rethrown, never swallowed.
        return Converter<Any?, RequestBody> { value ->
            try {
                delegateConverter.convert(value)
            } catch (e: Throwable) {
                val retrofitException = RetrofitSerializationException(e.message, e)
                trackingHelper.logEvent(
                    TrackingEventType.Error.SerializationError(
                        retrofitException,
                        type.className
                    )
                )
                throw e
            }
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ) = delegate.responseBodyConverter(
        type,
        annotations,
        retrofit
    ).let { delegateConverter ->
        Converter<ResponseBody, Any?> { body ->
            try {
                // Only application/json reaches the delegate; for example text/html from an error
                // page, or no content type at all, takes the else branch and yields null.
                if (body.contentType()?.type == "application" &&
                    body.contentType()?.subtype == "json"
                ) {
                    // A null delegate converter also yields null here.
                    delegateConverter?.convert(body)
                } else {
                    val retrofitException =
                        RetrofitInvalidContentTypeException("Invalid response body format: contentType=\"${body.contentType()}\"")
                    // Reads the whole remaining body so its raw text, wrapped in quotes, goes into
                    // the tracking event.
                    val contentBody = "\"${body.string()}\""
                    trackingHelper.logEvent(
                        TrackingEventType.Error.DeserializationError(
                            retrofitException,
                            type.className,
                            contentBody
                        )
                    )
                    null
                }
            } catch (e: IOException) {
                // Read failures are logged and turned into a null result rather than an exception.
                val retrofitException = RetrofitDeserializationException(e.message, e)
                trackingHelper.logEvent(
                    TrackingEventType.Error.DeserializationError(
                        retrofitException,
                        type.className
                    )
                )
                Log.e(this::class.simpleName, "Error converting response body", e)
                null
            } catch (e: SerializationException) {
                // Parse failures from kotlinx.serialization get the same treatment; other
                // exception types still propagate.
                val retrofitException = RetrofitDeserializationException(e.message, e)
                trackingHelper.logEvent(
                    TrackingEventType.Error.DeserializationError(
                        retrofitException,
                        type.className
                    )
                )
                Log.e(this::class.simpleName, "Error converting response body", e)
                null
            }
        }
    }

    /**
     * Type.typeName needs API 28; older devices use the class name for plain classes and
     * toString() for other types such as parameterized ones.
     */
    @Suppress("NewApi") // TODO: remove this suppress annotation when min sdk >= 28
    private val Type.className: String
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                typeName
            } else {
                when (this) {
                    is Class<*> -> name
                    else -> toString()
                }
            }
}
