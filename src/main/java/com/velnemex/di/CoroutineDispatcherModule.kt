/*
 * Registers the four standard coroutine dispatchers as Koin singletons, each under its own name
 * qualifier.
 */
package com.velnemex.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

val coroutineDispatcherModule = module {
    // Consumers must request the exact qualifier string, since all four share the
    // CoroutineDispatcher type.
    single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
    single<CoroutineDispatcher>(named("defaultDispatcher")) { Dispatchers.Default }
    single<CoroutineDispatcher>(named("mainDispatcher")) { Dispatchers.Main }
    single<CoroutineDispatcher>(named("unconfinedDispatcher")) { Dispatchers.Unconfined }
}
