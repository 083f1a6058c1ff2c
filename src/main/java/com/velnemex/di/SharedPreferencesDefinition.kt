package com.velnemex.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared preferences
 */
internal val SharedPreferencesDefinition: Scope.(ParametersHolder) -> SharedPreferences = {
    androidApplication().getSharedPreferences("titanium", Context.MODE_PRIVATE)
}
