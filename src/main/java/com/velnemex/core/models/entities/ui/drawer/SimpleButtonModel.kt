/*
 * Drawer button label, icon resource id defaulting to -1, and click listener.
 */
package com.velnemex.core.models.entities.ui.drawer

import android.view.View

class SimpleButtonModel(val textButton: String, val iconResourceId : Int = -1, val onClickListener: View.OnClickListener) {
}
