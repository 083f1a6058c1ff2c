/*
 * Registers a Koin recipe for each remote router interface. Every definition looks up a
 * Retrofit.Builder by its string qualifier, builds a Retrofit from it, and has Retrofit generate
 * the interface implementation. Ten routers use the "authenticated" builder, two use
 * "unauthenticated" and one uses "unauthenticatedCDN", so the qualifier string alone picks each
 * router's builder. Those builders must be declared in a loaded Koin module under exactly these
 * names, or resolution fails when a router is injected.
 */
package com.velnemex.di

import com.velnemex.data.service.remote.router.CashbackBoostRouter
import com.velnemex.data.service.remote.router.ConnectRouter
import com.velnemex.data.service.remote.router.GamificationRouter
import com.velnemex.data.service.remote.router.LoyaltyCardsRouter
import com.velnemex.data.service.remote.router.OffersRouter
import com.velnemex.data.service.remote.router.PromoCodeOffersRouter
import com.velnemex.data.service.remote.router.ReportRouter
import com.velnemex.data.service.remote.router.ShopsRouter
import com.velnemex.data.service.remote.router.TrackingRouter
import com.velnemex.data.service.remote.router.UnauthenticatedCDNRouter
import com.velnemex.data.service.remote.router.UnauthenticatedRouter
import com.velnemex.data.service.remote.router.UserRouter
import com.velnemex.data.service.remote.router.WalletRouter
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModule = module {
    // As a Koin factory, this block runs again on every injection, so each request builds a new
    // Retrofit and a new proxy rather than reusing one.
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(CashbackBoostRouter::class.java)
    }
    factory {
        // ConnectRouter shares this qualifier with UnauthenticatedRouter further down.
        get<Retrofit.Builder>(named("unauthenticated")).build().create(ConnectRouter::class.java)
    }
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(GamificationRouter::class.java)
    }
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(LoyaltyCardsRouter::class.java)
    }
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(OffersRouter::class.java)
    }
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(
            PromoCodeOffersRouter::class.java
        )
    }
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(ReportRouter::class.java)
    }
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(ShopsRouter::class.java)
    }
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(TrackingRouter::class.java)
    }
    factory {
        get<Retrofit.Builder>(named("unauthenticated")).build()
            .create(UnauthenticatedRouter::class.java)
    }
    factory {
        // This is the only definition that resolves the "unauthenticatedCDN" builder.
        get<Retrofit.Builder>(named("unauthenticatedCDN")).build()
            .create(UnauthenticatedCDNRouter::class.java)
    }
    factory {
        get<Retrofit.Builder>(named("authenticated")).build().create(UserRouter::class.java)
    }
    // This one-line form resolves and builds exactly like the multi-line definitions above.
    factory { get<Retrofit.Builder>(named("authenticated")).build().create(WalletRouter::class.java) }

}
