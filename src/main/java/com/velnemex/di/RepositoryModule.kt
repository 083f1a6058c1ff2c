/*
 * Registers the four repository implementations with Koin so any class that asks for a repository
 * contract gets the matching implementation, with constructor arguments resolved from the
 * container.
 */
package com.velnemex.di

import com.velnemex.data.repository.ApplicationAppearanceRepository
import com.velnemex.data.repository.ApplicationAppearanceRepositoryContract
import com.velnemex.data.repository.PromoCodeRepository
import com.velnemex.data.repository.PromoCodeRepositoryContract
import com.velnemex.data.repository.TakeoverRepository
import com.velnemex.data.repository.TakeoverRepositoryContract
import com.velnemex.data.repository.WalletRepository
import com.velnemex.data.repository.WalletRepositoryContract

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // factoryOf builds a fresh instance on every lookup instead of sharing one, so repositories
    // cannot keep in-memory state between injections.
    factoryOf(::ApplicationAppearanceRepository) bind ApplicationAppearanceRepositoryContract::class
    factoryOf(::PromoCodeRepository) bind PromoCodeRepositoryContract::class
    factoryOf(::TakeoverRepository) bind TakeoverRepositoryContract::class
    factoryOf(::WalletRepository) bind WalletRepositoryContract::class
}
