/*
 * Registers the Android application context as a singleton Context.
 */
package com.velnemex.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val contextModule =
    module {
        // Requests must use this same name, because an unqualified Context lookup does not match
        // it.
        single<Context>(named("applicationContext")) { androidContext() }
    }
