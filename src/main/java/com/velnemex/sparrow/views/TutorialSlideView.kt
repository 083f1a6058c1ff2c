/*
 * Displays one tutorial slide from its bound layout at full width and content height. Callers fill
 * it by passing a TutorialSlideData to configure, which pushes the title, subtitle and image into
 * the matching child views.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.databinding.ViewTutorialSlideBinding
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.applyStringSource

class TutorialSlideView(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    /**
     * The two-argument inflate attaches the layout under this ConstraintLayout, so the binding's
     * views become its children.
     */
    private val binding = ViewTutorialSlideBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun configure(data: TutorialSlideData) {
        binding.title.applyStringSource(data.title)
        binding.subtitle.applyStringSource(data.subtitle)
        binding.imageView.apply(data.image)
    }
}
