package com.velnemex.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each entry is a factory, so every injection builds a new presenter. Each presenter is keyed by
 * its factory's declared return type.
 */
val presenterModule: Module = module {
    factory(definition = AppearanceThemeSelectionPresenterFactory)
    factory(definition = CommunicationPreferencesPresenterFactory)
    factory(definition = LoginEmailPresenterFactory)
    factory(definition = LoginForgotPasswordPresenterFactory)
    factory(definition = LoginModePresenterFactory)
    factory(definition = LoyaltyCardCheckScreenPresenterFactory)
    factory(definition = LoyaltyCardFullScreenPresenterFactory)
    factory(definition = LoyaltyCardListPresenterFactory)
    factory(definition = LoyaltyCardsScanPresenterFactory)
    factory(definition = LoyaltyProgramListPresenterFactory)
}
