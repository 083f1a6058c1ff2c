/*
 * Callback contract for a single action that takes no arguments.
 */
package com.velnemex.ui.shared.contract

interface ActionListener {
    fun onActionCall()
}
