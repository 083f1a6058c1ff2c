/*
 * Holds the data for a DetailButton: an optional description, the button label, an optional click
 * listener and an icon resource id.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.view.View

class DetailButtonModel {
    val description: String?
    val textButton: String
    val onClickListener: View.OnClickListener?
    private var iconResourceId = -1

    constructor(
        description: String?,
        textButton: String,
        iconResourceId: Int,
        onClickListener: View.OnClickListener?
    ) {
        this.description = description
        this.textButton = textButton
        this.iconResourceId = iconResourceId
        this.onClickListener = onClickListener
    }

    /**
     * Leaves iconResourceId at -1, which getIconResourceId returns and DetailButton.bind coerces
     * to 0.
     */
    constructor(
        description: String?,
        textButton: String,
        onClickListener: View.OnClickListener?
    ) {
        this.description = description
        this.textButton = textButton
        this.onClickListener = onClickListener
    }

    fun getIconResourceId() = this.iconResourceId
}
