/*
 * Two calls a presenter receives from its view: creation and destruction.
 */
package com.velnemex.ui.shared.base

interface BasePresenterContract {
    fun onViewCreated()
    fun onViewDestroyed()
}
