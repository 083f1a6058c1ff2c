package com.velnemex.ui.feature.map.view

import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["bind:setProblemsModeEnabled"])
fun MapView.setProblemsModeEnabled(enabled: Boolean?) {
    // A null binding value is treated as false, so problems mode is off.
    setProblemsModeEnabled(enabled ?: false)
}
