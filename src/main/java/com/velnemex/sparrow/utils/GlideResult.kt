package com.velnemex.sparrow.utils

/**
 * Outcome of one image load by GlideImageLoader.
 */
sealed class GlideResult {
    object Success : GlideResult()
    data class Error(val exception: Exception) : GlideResult()
}
