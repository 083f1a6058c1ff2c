/*
 * Registers one shared KotlinxJsonConverter in Koin, so asking for either JsonConverter or
 * RetrofitJsonConverterFactory resolves to that same instance.
 */
package com.velnemex.core

import com.velnemex.core.json.JsonConverter
import com.velnemex.core.json.RetrofitJsonConverterFactory
import com.velnemex.core.json.kotlinx.KotlinxJsonConverter
import org.koin.dsl.binds
import org.koin.dsl.module

val coreModule = module {
    single { KotlinxJsonConverter() }.binds(arrayOf(JsonConverter::class, RetrofitJsonConverterFactory::class))
}
