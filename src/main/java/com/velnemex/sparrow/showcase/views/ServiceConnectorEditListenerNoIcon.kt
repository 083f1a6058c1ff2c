package com.velnemex.sparrow.showcase.views

import com.velnemex.sparrow.actions.ServiceConnectorView

class ServiceConnectorEditListenerNoIcon(private val fragment: ActionsListFragment) : ServiceConnectorView.EditListener {
    override fun onEditClicked() {
        // Shows the same toast as ServiceConnectorEditListenerWithIcon; only the connector differs.
        fragment.onClickToast("edit clicked")
    }
}
