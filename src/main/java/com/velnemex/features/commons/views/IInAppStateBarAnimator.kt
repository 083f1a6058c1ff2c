/*
 * Contract for reflecting a DataRefreshingState in a bar and cancelling its animation.
 */
package com.velnemex.features.commons.views

import com.velnemex.core.models.validation.DataRefreshingState

interface IInAppStateBarAnimator {
    fun update(state: DataRefreshingState)
    fun cancel()
}
