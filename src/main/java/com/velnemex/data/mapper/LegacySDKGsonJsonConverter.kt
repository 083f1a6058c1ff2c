/*
 * Converts JSON with Gson, both for direct calls and for Retrofit, using the shared getGsonBuilder
 * settings. Failures are wrapped in the module's own exception types, logged through the injected
 * tracking helper, and then rethrown, so callers still see them.
 */
package com.velnemex.data.mapper

import com.google.gson.JsonParseException
import com.velnemex.core.json.JsonConverter
import com.velnemex.core.json.RetrofitJsonConverterFactory
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass

class LegacySDKGsonJsonConverter : JsonConverter, RetrofitJsonConverterFactory, KoinComponent {

    private val converter by lazy { getGsonBuilder().create() }
    /**
     * Built from its own fresh builder, so pretty printing does not reach the compact converter.
     */
    private val printableConverter by lazy { getGsonBuilder().setPrettyPrinting().create() }

    private val trackingHelper: TrackingHelperContract by inject()

    override fun getFactory(): Converter.Factory = GsonConverterFactory.create(converter)

    /**
     * A null json returns null without parsing. Only JsonParseException is tracked and wrapped;
     * any other exception passes through unchanged.
     */
    override fun <T : Any> fromJson(json: String?, targetClass: KClass<T>): T? = json?.let {
        try {
            converter.fromJson(json, targetClass.java)
        } catch (throwable: JsonParseException) {
            val e = GsonDeserializationException(throwable.message, throwable)
            trackingHelper.logEvent(TrackingEventType.Error.DeserializationError(e, targetClass.simpleName, json))
            throw e
        }
    }

    override fun <T> toJson(value: T?, formatOutput: Boolean): String {
        // A null value yields an empty string rather than "null". Here every Throwable is wrapped
        // and tracked, unlike in fromJson.
        return value?.let {
            try {
                when (formatOutput) {
                    true -> printableConverter.toJson(it)
                    false -> converter.toJson(it)
                }
            } catch (cause: Throwable) {
                val e =  GsonSerializationException(cause.message, cause)
                trackingHelper.logEvent(TrackingEventType.Error.SerializationError(e, it::class.simpleName))
                throw e
            }
        } ?: ""
    }
}
