package com.velnemex.data.repository

import com.f2prateek.rx.preferences2.Preference

interface RxSharedPreferencesContract {

    fun getBoolean(key: String): Preference<Boolean>

    fun getBoolean(
        key: String,
        defaultValue: Boolean
    ): Preference<Boolean>

    fun getInteger(key: String): Preference<Int>

    fun getInteger(
        key: String,
        defaultValue: Int
    ): Preference<Int>

    fun getLong(key: String): Preference<Long>

    fun getLong(
        key: String,
        defaultValue: Long
    ): Preference<Long>

    /**
     * Overloads without a default leave the fallback to the implementation.
     */
    fun getString(key: String): Preference<String>

    fun getString(
        key: String,
        defaultValue: String
    ): Preference<String>

    fun <T : Enum<T>> getEnum(
        key: String,
        defaultValue: T,
        enumClass: Class<T>
    ): Preference<T>

    fun getStringSet(key: String): Preference<Set<String>>

    fun getStringSet(
        key: String,
        defaultValue: Set<String>
    ): Preference<Set<String>>

    /**
     * Stored as a string through converter; the result is typed nullable despite the default.
     */
    fun <T : Any> getObject(
        key: String,
        defaultValue: T,
        converter: Converter<T>
    ): Preference<T>

    /**
     * Interface used to convert an object into a string and vice versa.
     *
     * Implementation example that can convert JSON to an PoJo:
     *
     * ```kotlin
     * inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, T::class.java)
     *
     * inline fun <reified T> GsonConverter(gson: Gson) = object : Converter<T?> {
     *
     *      override fun deserialize(serialized: String): T? = gson.fromJson(serialized)
     *
     *      override fun serialize(value: T?): String =  gson.toJson(value)
     * }
     * ```
     */
    interface Converter<T> {
        // Must invert serialize: deserialize(serialize(v)) should give back an equal value, or
        // stored objects will not round-trip.
        fun deserialize(serialized: String): T?

        fun serialize(value: T?): String
    }
}
