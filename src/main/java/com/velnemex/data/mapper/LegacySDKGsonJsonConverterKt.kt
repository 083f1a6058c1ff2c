/*
 * Defines the shared Gson setup: snake_case field names, so userId becomes user_id, and a custom
 * ShmIdentifier adapter in each direction.
 */
package com.velnemex.data.mapper

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.parser.ShmIdentifierDeserializer
import com.velnemex.sdk.core.parser.ShmIdentifierSerializer

/**
 * Returns a new builder on each call, so options added by a caller stay local to that caller.
 */
internal fun getGsonBuilder(): GsonBuilder =
    GsonBuilder()
        .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(
            ShmIdentifier::class.java,
            ShmIdentifierSerializer(),
        )
        .registerTypeAdapter(
            ShmIdentifier::class.java,
            ShmIdentifierDeserializer(),
        )
