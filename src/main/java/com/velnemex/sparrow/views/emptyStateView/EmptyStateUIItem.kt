/*
 * Optional image, title, description and button for an empty-state view; EmptyStateView hides any
 * part left null.
 */
package com.velnemex.sparrow.views.emptyStateView

import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.button.datasource.ButtonUIItem
import com.velnemex.sparrow.utils.StringSource

data class EmptyStateUIItem(
    val image: ImageProvider?,
    val title: StringSource?,
    val description: StringSource?,
    val buttonUIItem: ButtonUIItem?
)
