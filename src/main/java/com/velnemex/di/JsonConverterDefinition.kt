/*
 * Koin definition that supplies the JsonConverter contract with a new LegacySDKGsonJsonConverter.
 * Function2 here is the same type as (Scope, ParametersHolder) -> JsonConverter.
 */
package com.velnemex.di

import com.velnemex.core.json.JsonConverter
import com.velnemex.data.mapper.LegacySDKGsonJsonConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object JsonConverterDefinition : Function2<Scope, ParametersHolder, JsonConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JsonConverter {
        return LegacySDKGsonJsonConverter()
    }
}
