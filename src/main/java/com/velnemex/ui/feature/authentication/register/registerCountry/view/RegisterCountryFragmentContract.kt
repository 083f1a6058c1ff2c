/*
 * Marker interface that lets the register country fragment use Koin injection.
 */
package com.velnemex.ui.feature.authentication.register.registerCountry.view

import org.koin.core.component.KoinComponent

interface RegisterCountryFragmentContract : KoinComponent
