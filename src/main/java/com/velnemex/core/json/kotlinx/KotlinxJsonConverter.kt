package com.velnemex.core.json.kotlinx

import com.velnemex.core.json.JsonConverter
import com.velnemex.core.json.JsonDeserializationException
import com.velnemex.core.json.JsonSerializationException
import com.velnemex.core.json.RetrofitJsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The app's JSON converter, on kotlinx.serialization: keys the models don't declare are skipped,
 * and an unknown enum value falls back to the property's default.
 */
@OptIn(ExperimentalSerializationApi::class)
class KotlinxJsonConverter : JsonConverter, RetrofitJsonConverterFactory {

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        // the app's enum serializers read values in any case; the coercion must not take "offer"
        // for an unknown value of OFFER first
        decodeEnumsCaseInsensitive = true
        // values typed @Contextual Any (the tracking events' payloads)
        serializersModule = SerializersModule { contextual(Any::class, AnySerializer()) }
    }
    private val printableJson = Json(json) { prettyPrint = true }

    @Suppress("UNCHECKED_CAST")
    private fun serializerFor(type: Type): KSerializer<Any?> = json.serializersModule.serializer(type) as KSerializer<Any?>

    /**
     * An anonymous subclass is a type token (genericListType, a TypeReference) that keeps the type in
     * its generic superclass: a collection's own, or the token's type argument.
     */
    private fun typeOf(targetClass: Class<*>): Type {
        val token = targetClass.genericSuperclass as? ParameterizedType
        if (!targetClass.isAnonymousClass || token == null) return targetClass
        return if (Collection::class.java.isAssignableFrom(token.rawType as Class<*>)) token else token.actualTypeArguments.single()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> fromJson(json: String?, targetClass: KClass<T>): T? = json?.let {
        try {
            this.json.decodeFromString(serializerFor(typeOf(targetClass.java)), it) as T?
        } catch (e: SerializationException) {
            throw JsonDeserializationException(e.message, e)
        } catch (e: IllegalArgumentException) {
            throw JsonDeserializationException(e.message, e)
        }
    }

    override fun <T> toJson(value: T?, formatOutput: Boolean): String = value?.let {
        try {
            // a list keeps no element type at run time: its elements' class gives it
            val serializer = if (it is List<*>) ListSerializer(serializerFor(it.firstOrNull()?.javaClass ?: String::class.java)) as KSerializer<Any?>
            else serializerFor(it::class.java)
            (if (formatOutput) printableJson else json).encodeToString(serializer, it)
        } catch (e: SerializationException) {
            throw JsonSerializationException(e.message, e)
        }
    } ?: ""

    override fun getFactory(): Converter.Factory = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *> {
            val serializer = serializerFor(type)
            return Converter<ResponseBody, Any?> { body -> json.decodeFromString(serializer, body.string()) }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<*, RequestBody> {
            val serializer = serializerFor(type)
            val mediaType = "application/json; charset=UTF-8".toMediaType()
            return Converter<Any?, RequestBody> { value -> json.encodeToString(serializer, value).toRequestBody(mediaType) }
        }
    }
}
