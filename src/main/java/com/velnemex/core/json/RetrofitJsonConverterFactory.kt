/*
 * Exposes a Retrofit Converter.Factory so a JSON converter can plug into Retrofit.
 */
package com.velnemex.core.json

import retrofit2.Converter

interface RetrofitJsonConverterFactory {
    fun getFactory(): Converter.Factory
}
