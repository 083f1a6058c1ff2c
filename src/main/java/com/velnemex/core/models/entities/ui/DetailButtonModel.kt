/*
 * Holds the description, button text, click listener and an optional drawable icon for a detail
 * button.
 */
package com.velnemex.core.models.entities.ui

import android.view.View
import androidx.annotation.DrawableRes

class DetailButtonModel(val description: String?,
                        val textButton: String,
                        val onClickListener: View.OnClickListener?) {

    @DrawableRes
    var iconResourceId: Int
        private set

    constructor(description: String?,
                textButton: String,
                @DrawableRes iconResourceId: Int,
                onClickListener: View.OnClickListener?) : this(description, textButton, onClickListener) {
        this.iconResourceId = iconResourceId
    }

    init {
        // Runs before the secondary constructor's body, so -1 remains only when no icon id was
        // passed.
        iconResourceId = -1
    }
}
