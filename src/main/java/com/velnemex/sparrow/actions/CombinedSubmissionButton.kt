/*
 * A pair of toolbar buttons whose texts and icons come from XML attributes at construction or
 * later from configure, which also wires their click listeners. After every layout pass, both
 * buttons are given the height of the taller one so they line up. show and hide toggle the whole
 * pair. show also moves accessibility focus to the first button.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.CombinedToolbarButtonBinding
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource

class CombinedSubmissionButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Although declared lazy, the binding is first read in init, so the layout is inflated during
     * construction and attached to this view.
     */
    private val binding: CombinedToolbarButtonBinding by lazy {
        CombinedToolbarButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CombinedSubmissionButton)

        typedArray.getString(R.styleable.CombinedSubmissionButton_firstToolbarButtonText)
            ?.let {
                binding.firstToolbarButton.setBarText(StringSource.String(it))
            }
        typedArray.getString(R.styleable.CombinedSubmissionButton_secondToolbarButtonText)
            ?.let {
                binding.secondToolbarButton.setBarText(StringSource.String(it))
            }
        // A missing icon attribute yields the -1 default, which takeIf drops, so setBarIcon is not
        // called for that button.
        typedArray.getResourceId(R.styleable.CombinedSubmissionButton_firstToolbarButtonIcon, -1)
            .takeIf { it >= 0 }
            ?.let {
                binding.firstToolbarButton.setBarIcon(ImageSource.Drawable(it))
            }
        typedArray.getResourceId(R.styleable.CombinedSubmissionButton_secondToolbarButtonIcon, -1)
            .takeIf { it >= 0 }
            ?.let {
                binding.secondToolbarButton.setBarIcon(ImageSource.Drawable(it))
            }

        // Recycled only after all four attributes are read; the array must not be touched
        // afterwards.
        typedArray.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Example: heights 48 and 64 give 64 for both. The fixed height written into the layout
        // params replaces any wrap sizing, so the pair keeps the largest height it has reached.
        binding.firstToolbarButton.height.coerceAtLeast(binding.secondToolbarButton.height)
            .let {
                binding.firstToolbarButton.updateLayoutParams { height = it }
                binding.secondToolbarButton.updateLayoutParams { height = it }
            }
    }

    fun show() {
        visibility = View.VISIBLE
        // Focusing and announcing the first button lets a screen reader present the pair as soon
        // as it appears.
        binding.firstToolbarButton.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null
        )
        binding.firstToolbarButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    fun hide() {
        // GONE rather than INVISIBLE, so the pair gives up its layout space.
        visibility = GONE
    }

    fun configure(
        firstToolbarButtonIcon: ImageSource,
        firstToolbarButtonText: StringSource,
        secondToolbarButtonIcon: ImageSource,
        secondToolbarButtonText: StringSource,
        firstToolbarButtonClickListener: OnClickListener,
        secondToolbarButtonClickListener: OnClickListener
    ) {
        // Values given here replace any set earlier from the XML attributes.
        binding.firstToolbarButton.setBarText(firstToolbarButtonText)
        binding.secondToolbarButton.setBarText(secondToolbarButtonText)
        binding.firstToolbarButton.setBarIcon(firstToolbarButtonIcon)
        binding.secondToolbarButton.setBarIcon(secondToolbarButtonIcon)
        setClickListeners(firstToolbarButtonClickListener, secondToolbarButtonClickListener)
    }

    fun setClickListeners(
        firstToolbarButtonClickListener: OnClickListener,
        secondToolbarButtonClickListener: OnClickListener
    ) {
        binding.firstToolbarButton.setOnClickListener(firstToolbarButtonClickListener)
        binding.secondToolbarButton.setOnClickListener(secondToolbarButtonClickListener)
    }
}
