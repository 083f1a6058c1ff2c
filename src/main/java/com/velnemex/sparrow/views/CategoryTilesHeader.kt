/*
 * Header showing a title, counter and description. Values can come from XML attributes at
 * inflation or be replaced later through configure.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewCategoryTilesBinding

class CategoryTilesHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCategoryTilesBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Any attribute not set in XML leaves the layout's default text in place.
        context.obtainStyledAttributes(attrs, R.styleable.CategoryTilesHeader).apply {
            getString(R.styleable.CategoryTilesHeader_title)?.let { binding.title.text = it }
            getString(R.styleable.CategoryTilesHeader_counter)?.let { binding.counter.text = it }
            getString(R.styleable.CategoryTilesHeader_description)?.let { binding.description.text = it }

            // Returns the TypedArray for reuse; it must not be read after this call.
            recycle()
        }
    }

    /**
     * Overwrites all three texts unconditionally and returns this so that calls can be chained.
     */
    fun configure(title: String, counter: String, description: String): CategoryTilesHeader {
        binding.title.text = title
        binding.counter.text = counter
        binding.description.text = description

        return this
    }
}
