package com.velnemex.sdk.features.scanner.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * View laid over the camera preview; the camera source takes its context to find the display's
 * rotation.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
