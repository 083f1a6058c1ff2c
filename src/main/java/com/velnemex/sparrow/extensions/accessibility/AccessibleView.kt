package com.velnemex.sparrow.extensions.accessibility

/**
 * A view that sets up what screen readers say from its model.
 */
interface AccessibleView<T> {
    fun setupAccessibility(model: T)
}
