/*
 * Contract exposing one Boolean flag through isUnlockHiddenMarkets.
 */
package com.velnemex.core.managers

interface IDebugRepository {
    fun isUnlockHiddenMarkets(): Boolean
}
