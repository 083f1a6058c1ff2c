/*
 * Read-only contract exposing a single flag about hidden markets.
 */
package com.velnemex.data.repository

interface DebugRepositoryContract {
    fun isUnlockHiddenMarkets(): Boolean
}
