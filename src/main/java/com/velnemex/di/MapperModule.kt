/*
 * Declares a Koin module that registers two mappers as factories, each bound to its contract type,
 * so injecting the contract yields a fresh instance per request.
 */
package com.velnemex.di

import com.velnemex.ui.feature.offersCatalog.main.mapper.HomeOffersListHeaderViewMapper
import com.velnemex.ui.feature.offersCatalog.main.mapper.HomeOffersListHeaderViewMapperContract
import com.velnemex.ui.feature.offersCatalog.main.mapper.OffersCatalogMapper
import com.velnemex.ui.feature.offersCatalog.main.mapper.OffersCatalogMapperContract
import org.koin.dsl.bind
import org.koin.dsl.module

val mapperModule = module {
    // get() resolves the constructor argument by type when the factory runs, so its definition
    // must be registered in some loaded module.
    factory { HomeOffersListHeaderViewMapper(get()) } bind HomeOffersListHeaderViewMapperContract::class
    // Each get() is resolved separately by the parameter's type.
    factory { OffersCatalogMapper(get(), get(), get()) } bind OffersCatalogMapperContract::class
}
