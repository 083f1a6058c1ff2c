/*
 * Data binding adapters that apply colors and StringSource text from layout attributes to
 * ConstraintLayout, PrimaryButton and TextView views. The color and button text adapters skip a
 * null value, so the view keeps whatever it had before.
 */
package com.velnemex.ui.feature.cashbackBoost.presenter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.velnemex.sparrow.atoms.PrimaryButton
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource

@BindingAdapter("bind:backgroundColorInt")
fun ConstraintLayout.backgroundColorInt(backgroundColorInt: Int?) {
    if (backgroundColorInt != null) {
        setBackgroundColor(backgroundColorInt)
    }
}

@BindingAdapter("bind:buttonColorInt")
fun PrimaryButton.buttonColorInt(backgroundColorInt: Int?) {
    if (backgroundColorInt != null) {
        backgroundEnabledColor = backgroundColorInt
    }
}

@BindingAdapter("bind:buttonStringSource")
fun PrimaryButton.stringSource(stringSource: StringSource?) {
    if (stringSource != null) {
        setButtonText(stringSource)
    }
}

@BindingAdapter("bind:textColorInt")
fun TextView.textColorInt(textColorInt: Int?) {
    if (textColorInt != null) {
        setTextColor(textColorInt)
    }
}

@BindingAdapter("bind:stringSourceText")
fun TextView.stringSourceText(stringSource: StringSource?) {
    // Unlike the other adapters, null is not filtered here and is passed straight to
    // applyStringSource.
    applyStringSource(stringSource)
}
