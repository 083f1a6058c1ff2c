/*
 * Lets data-binding layouts set a DeprecatedHeaderView title, turning null into an empty title.
 */
@file:JvmName("DeprecatedHeaderViewKt")

package com.velnemex.ui.shared.view

import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["bind:initHeaderTitle"])
fun DeprecatedHeaderView.initHeaderTitle(headerText: String?) {
    this.setTitle(headerText ?: "")
}
