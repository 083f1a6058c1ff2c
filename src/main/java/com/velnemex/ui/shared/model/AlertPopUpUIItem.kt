/*
 * Carries what an alert pop-up shows: an optional icon and color, optional title and subtitle, and
 * a required main button text. The secondary button text defaults to absent and both tap actions
 * default to doing nothing.
 */
package com.velnemex.ui.shared.model

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.shared.view.AlertPopUpView

data class AlertPopUpUIItem(
    val icon: AlertPopUpView.AlertIcon?,
    val iconColor: Int? = null,
    @StringSourceData val title: StringSource?,
    @StringSourceData val subtitle: StringSource?,
    @StringSourceData val mainButtonText: StringSource,
    @StringSourceData val secondaryButtonText: StringSource? = null,
    val onTapMainButton: () -> Unit = {},
    val onTapSecondaryButton: () -> Unit = {}
)
