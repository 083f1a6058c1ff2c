/*
 * Toolbar button showing an icon and a text label, with background, elevation and click and focus
 * states set at construction. The XML attributes barText and barIcon are read once in init;
 * setBarText, setBarIcon and configure change them later. Each text change also rewrites the
 * content description from that text with the Button role, meeting the AccessibleView contract.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ToolbarButtonBinding
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.apply

class ToolbarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AccessibleView<StringSource> {

    private val binding = ToolbarButtonBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        background = AppCompatResources.getDrawable(context, R.drawable.background_toolbar_button)
        isClickable = true
        isFocusable = true
        elevation = resources.getDimension(R.dimen.elevation_25)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ToolbarButton
        ).apply {
            getString(R.styleable.ToolbarButton_barText)?.let {
                setBarText(StringSource.String(it))
            }

            // -1 is the default when no icon is given; takeIf keeps only ids of 0 or more,
            // otherwise the image view is left as the layout set it.
            getResourceId(R.styleable.ToolbarButton_barIcon, -1).takeIf { it >= 0 }
                ?.let { binding.toolbarButtonImageView.setImageResource(it) }

            recycle()
        }
    }

    /**
     * Text and content description change together, so the spoken label follows the shown one.
     */
    fun setBarText(source: StringSource) {
        binding.toolbarButtonTextView.applyStringSource(source)
        setupAccessibility(source)
    }

    fun setBarIcon(source: ImageSource) {
        binding.toolbarButtonImageView.apply(source)
    }

    /**
     * The listener goes on the whole button, so a tap on icon or text alike triggers it.
     */
    fun configure(image: ImageSource, text: StringSource, listener: View.OnClickListener) {
        setBarIcon(image)
        setBarText(text)
        setOnClickListener(listener)
    }

    override fun setupAccessibility(model: StringSource) {
        setContentDescription(
            ContentDescription(Label.Text(model), Role.Button)
        )
    }
}
