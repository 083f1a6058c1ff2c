/*
 * Holds a button's label and click action, and applies both to a SparrowButton while also making
 * it visible.
 */
package com.velnemex.nisxp.alert.utils

import android.view.View
import com.velnemex.sparrow.atoms.SparrowButton

data class AlertButton(
    val buttonText: String,
    val buttonAction: () -> Unit,
) {
    fun configureButton(button: SparrowButton) {
        button.visibility = View.VISIBLE
        button.setText(buttonText)
        button.setOnClickListener { buttonAction.invoke() }
    }
}
