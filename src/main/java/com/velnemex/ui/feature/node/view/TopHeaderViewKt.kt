/*
 * Data binding adapter: true fades the header logos in, false fades them out, and null changes
 * nothing.
 */
@file:JvmName("TopHeaderViewKt")

package com.velnemex.ui.feature.node.view

import androidx.databinding.BindingAdapter

@BindingAdapter("bind:brandLogoVisibility")
fun TopHeaderView.brandLogoVisibility(isVisible: Boolean?) {
    isVisible?.let {
        if (it) {
            showLogoWithAnimation()
        } else {
            hideLogoWithAnimation()
        }
    }
}
