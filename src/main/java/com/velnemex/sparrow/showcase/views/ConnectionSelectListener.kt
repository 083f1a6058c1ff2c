/*
 * Reacts to a service connector's button press by passing a fixed message to the fragment's
 * onClickToast.
 */
package com.velnemex.sparrow.showcase.views

import com.velnemex.sparrow.actions.ServiceConnectorView

class ConnectionSelectListener(private val fragment: ActionsListFragment) : ServiceConnectorView.SelectListener {
    override fun onButtonClicked() {
        fragment.onClickToast("connection button clicked")
    }
}
