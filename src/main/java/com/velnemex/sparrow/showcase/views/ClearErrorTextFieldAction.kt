/*
 * Empties the given text field by setting its fieldValue to an empty string.
 */
package com.velnemex.sparrow.showcase.views

import com.velnemex.sparrow.molecules.SparrowTextField

object ClearErrorTextFieldAction : (SparrowTextField) -> Unit {
    override operator fun invoke(sparrowTextField: SparrowTextField) {
        sparrowTextField.fieldValue = ""
    }
}
