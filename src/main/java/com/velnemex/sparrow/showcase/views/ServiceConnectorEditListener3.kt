package com.velnemex.sparrow.showcase.views

import com.velnemex.sparrow.actions.ServiceConnectorView

class ServiceConnectorEditListener3(private val fragment: ActionsListFragment) : ServiceConnectorView.EditListener {
    override fun onEditClicked() {
        // Shows the same toast as ServiceConnectorEditListener4; only the connector differs.
        fragment.onClickToast("edit clicked")
    }
}
