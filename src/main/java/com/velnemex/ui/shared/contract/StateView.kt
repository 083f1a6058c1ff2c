/*
 * Generic view contract that receives states of one chosen type.
 */
package com.velnemex.ui.shared.contract

interface StateView<StateType> {
    fun onReceiveState(state: StateType)
}
