package com.velnemex.di

import com.velnemex.ui.feature.map.presenter.GeocoderContract
import com.velnemex.ui.feature.map.presenter.GeocoderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Geocoder
 */
internal val GeocoderDefinition: Scope.(ParametersHolder) -> GeocoderContract = {
    GeocoderImpl(context = androidContext())
}
