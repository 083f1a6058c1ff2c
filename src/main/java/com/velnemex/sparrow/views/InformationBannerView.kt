/*
 * Shows one line of text taken from InformationBannerData and announces that same text to
 * accessibility services with the Header role. All three constructors lead to the three-argument
 * one, so XML inflation and code creation both reach ConstraintLayout's constructor. The layout is
 * inflated when the view is built. configure sets the visible text and the content description
 * from one StringSource, then returns the view so calls can be chained.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.databinding.ViewInformationBannerBinding
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource

class InformationBannerView : ConstraintLayout, AccessibleView<StringSource> {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view; the
     * initializer runs after the superclass constructor, so context is already set.
     */
    private val binding = ViewInformationBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(bannerData: InformationBannerData): InformationBannerView {
        binding.informationText.applyStringSource(bannerData.text)
        setupAccessibility(bannerData.text)
        return this
    }

    override fun setupAccessibility(model: StringSource) {
        // The description reuses the visible text, so the two cannot drift apart.
        setContentDescription(ContentDescription(Label.Text(model), Role.Header))
    }
}
