/*
 * Models the states CBbStateView can show: nothing, a loading indicator, a title with a
 * description, a button, or a progress bar.
 */
package com.velnemex.sparrow.actions.cbb

import androidx.annotation.ColorInt
import com.velnemex.sparrow.utils.StringSource

sealed class CBbStateType {
    object Initial: CBbStateType()
    object Loading: CBbStateType()
    data class CBbText(val primaryText: StringSource, val secondaryText: StringSource, @ColorInt val primaryTextColor: Int): CBbStateType()
    /**
     * enabled only decides whether a click first switches the view to Loading; clickTask runs
     * either way.
     */
    data class CBbButton(val text: StringSource, val enabled: Boolean = true, val clickTask: () -> Unit):CBbStateType()
    data class CBbProgress(val currentSteps: Float, val numberOfSteps: Int, @ColorInt val progressBackgroundColor: Int): CBbStateType()
}
