/*
 * Holds an attachable view and passes states to it. attachView must run before emitState, which
 * throws IllegalStateException while stateView is null.
 */
package com.velnemex.ui.shared.contract

interface StatePresenter<View : StateView<State>, State> {

    var stateView: View?

    fun attachView(view: View) {
        stateView = view
    }

    fun emitState(newState: State) {
        checkNotNull(stateView) { IllegalStateException("View is not attached") }
        stateView?.onReceiveState(newState)
    }
}
