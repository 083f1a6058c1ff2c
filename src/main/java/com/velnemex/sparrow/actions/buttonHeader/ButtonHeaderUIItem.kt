/*
 * Carries what ButtonHeaderView.configure applies: the label, the icon, the tap callback and the
 * colour used while active.
 */
package com.velnemex.sparrow.actions.buttonHeader

import androidx.annotation.ColorRes
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource

data class ButtonHeaderUIItem(@ColorRes val activeColor: Int, val label: StringSource, val icon: ImageSource, val onTap: () -> Unit)
