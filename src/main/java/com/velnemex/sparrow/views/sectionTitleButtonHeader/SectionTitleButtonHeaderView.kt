/*
 * A compound header view that inflates its own layout when constructed and fills the title and
 * button from a SectionTitleButtonHeaderUIItem in configure().
 */
package com.velnemex.sparrow.views.sectionTitleButtonHeader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.databinding.ViewSectionTitleButtonHeaderBinding
import com.velnemex.sparrow.utils.toString

/**
 * JvmOverloads generates the one-, two- and three-argument constructors used for creation in code
 * and for XML inflation.
 */
class SectionTitleButtonHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is attached to this ConstraintLayout at once, so its children exist before
     * configure() runs.
     */
    private val binding: ViewSectionTitleButtonHeaderBinding =
        ViewSectionTitleButtonHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(uiItem: SectionTitleButtonHeaderUIItem) {
        binding.titleTextView.text = uiItem.title.toString(context)
        binding.sparrowLabelButton.configureRightButton(uiItem)
    }
}
