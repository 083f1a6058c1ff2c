package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference

/**
 * Store that allows to know whether or not the market changed.
 */
interface IChangedMarket {
    /**
     * Boolean flag indicating whether the market has changed.
     */
    val hasMarketChanged: Preference<Boolean>
}
