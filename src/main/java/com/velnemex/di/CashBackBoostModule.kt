/*
 * Koin module that wires the cashback boost repository from one remote and one local data source,
 * each registered as a singleton. The remote source is built from a router and the user store, the
 * local one from a persistence store, and the repository combines both.
 */
package com.velnemex.di

import com.velnemex.data.repository.AuthenticateApiAndStoreCashbackBoostRepository
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.repository.cashbackboost.local.CashbackBoostLocalDataSource
import com.velnemex.data.repository.cashbackboost.local.StoreCashbackBoostLocalDataSource
import com.velnemex.data.repository.cashbackboost.remote.AuthenticateApiCashbackBoostRemoteDataSource
import com.velnemex.data.repository.cashbackboost.remote.CashbackBoostRemoteDataSource
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.remote.router.CashbackBoostRouter
import org.koin.dsl.module

val cashbackRepositoryModule = module {
    // single creates the instance on the first request and reuses it for every later one.
    single<CashbackBoostRemoteDataSource> {
        AuthenticateApiCashbackBoostRemoteDataSource(get<CashbackBoostRouter>(), get<UserStoreContract>())
    }
    single<CashbackBoostLocalDataSource> {
        StoreCashbackBoostLocalDataSource(get<DataPersistenceStoreContract>())
    }
    // Bound to the contract type, so consumers must request CashbackBoostRepositoryContract rather
    // than the implementation class.
    single<CashbackBoostRepositoryContract> {
        // The local source is resolved before the remote one
        val localDataSource = get<CashbackBoostLocalDataSource>()
        val remoteDataSource = get<CashbackBoostRemoteDataSource>()
        // Remote goes first and local second, the reverse of the resolution order, so keep this
        // argument order.
        AuthenticateApiAndStoreCashbackBoostRepository(
            remoteDataSource,
            localDataSource,
        )
    }
}
