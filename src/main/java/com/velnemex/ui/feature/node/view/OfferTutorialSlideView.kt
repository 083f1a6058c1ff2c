package com.velnemex.ui.feature.node.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.data.model.api.TutorialStep
import com.velnemex.databinding.ViewOfferTutorialSlideBinding
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toString

/**
 * One page of an offer's tutorial: the step's image, its header (numbered) and its footer.
 */
class OfferTutorialSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewOfferTutorialSlideBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fills its parent so each tutorial slide takes up the whole page.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setTutorialStep(index: Int?, tutorialStep: TutorialStep) {
        // With an index and a header, the header is formatted together with the step number;
        // otherwise the header is shown as is.
        val header = tutorialStep.getHeaderContent()
        if (index != null && header != null) {
            binding.title.text = context.getString(R.string.tutorial_item_primary_text, index, header.toString(context))
        } else {
            binding.title.applyStringSource(header)
        }
        binding.subtitle.applyStringSource(tutorialStep.getFooterContent())
        binding.imageView.apply(tutorialStep.image)
    }

    override fun requestAccessibilityFocus(): Boolean =
        binding.title.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}
