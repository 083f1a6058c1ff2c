/*
 * Holds a button label and click action and applies both to either of two button kinds, making the
 * button visible at the same time.
 */
package com.velnemex.ui.shared.model

import android.view.View
import com.velnemex.sparrow.atoms.PrimaryButton
import com.velnemex.sparrow.atoms.SparrowOutlineButton
import com.velnemex.sparrow.utils.StringSource

data class AlertButton(
    val buttonText: StringSource,
    val buttonAction: () -> Unit
) {
    fun configureButton(button: PrimaryButton) {
        button.apply {
            // Visibility is forced on, so a button hidden in the layout appears once it is
            // configured.
            visibility = View.VISIBLE
            setButtonText(text = buttonText)
            setOnClickListener {
                buttonAction()
            }
        }
    }

    fun configureButton(button: SparrowOutlineButton) {
        button.apply {
            visibility = View.VISIBLE
            setButtonText(text = buttonText)
            setOnClickListener {
                buttonAction()
            }
        }
    }
}
