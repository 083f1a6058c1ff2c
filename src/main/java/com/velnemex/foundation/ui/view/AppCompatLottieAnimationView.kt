/*
 * Lottie animation view that forces software rendering on devices older than Android O (API 26)
 * and leaves the render mode untouched on newer ones.
 */
package com.velnemex.foundation.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode

class AppCompatLottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRenderMode(RenderMode.SOFTWARE)
        }
    }
}
