package com.velnemex.sparrow.showcase.views

import com.velnemex.sparrow.actions.ServiceConnectorView

class ServiceConnectorEditListenerWithIcon(private val fragment: ActionsListFragment) : ServiceConnectorView.EditListener {
    override fun onEditClicked() {
        // Shows the same toast as ServiceConnectorEditListenerNoIcon; only the connector differs.
        fragment.onClickToast("edit clicked")
    }
}
