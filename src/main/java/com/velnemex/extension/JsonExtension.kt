/*
 * Resolves a JsonConverter from Koin's global root scope on every property read, either the
 * unqualified one or the one registered under the "LegacySDKGson" qualifier, so Koin must already
 * be started.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.extension

import com.velnemex.core.json.JsonConverter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

val jsonConverter : JsonConverter
    inline get() = GlobalContext.get().scopeRegistry.rootScope.get<JsonConverter>(JsonConverter::class, null, null)

@Deprecated("Use this only for SDK hosted models that cannot be easily shadowed in the app!")
val legacySDKGson : JsonConverter
    inline get() = GlobalContext.get().scopeRegistry.rootScope.get<JsonConverter>(JsonConverter::class, named("LegacySDKGson"), null)
