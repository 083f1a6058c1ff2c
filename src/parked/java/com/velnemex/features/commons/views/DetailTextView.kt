/*
 * A vertical compound view with a heading, a description and optional top and bottom images
 * fetched by URL through Glide. When the view is built from XML, initAttribute copies the styled
 * attributes into the private fields first, and then init inflates the layout and applies those
 * fields to the child views. That order matters, because init only reads the fields. The public
 * setters change the children afterwards, and getContentLineTop turns a description line index
 * into a y offset inside this view.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velnemex.R
import com.velnemex.extensions.getAppContext
import kotlin.math.min

class DetailTextView : LinearLayout {

    private var headingText: String? = null
    private var descriptionText: String? = null
    private var topImageUrl: String? = null
    private var bottomImageUrl: String? = null
    private var headingFontSize: Int? = null
    private var descriptionFontSize: Int? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * initAttribute must come before init, because init applies the values that initAttribute
     * fills in.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttribute(context, attrs)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttribute(context, attrs)
        init(context)
    }

    private fun init(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.widget_detail_text_view, this)
        orientation = VERTICAL
        val headingTextView = findViewById<VelnemexTextView>(R.id.headingTextView)
        val descriptionTextView = findViewById<VelnemexTextView>(R.id.descriptionTextView)
        headingTextView.text = headingText
        descriptionTextView.text = descriptionText
        // The code-only constructor leaves both sizes null, so the text views keep the sizes from
        // the layout.
        descriptionFontSize?.let {
            descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
        headingFontSize?.let {
            headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
        // An image view is only made visible by setImage once its bitmap arrives, not when the
        // load starts.
        topImageUrl?.let { setImageTop(it) }
        bottomImageUrl?.let { setImageBottom(it) }

        // The padding is small on the left, top and right and large at the bottom.
        val basePadding = resources.getDimensionPixelSize(R.dimen.spacing_small)
        val extraPadding = resources.getDimensionPixelSize(R.dimen.spacing_large)
        setPadding(basePadding, basePadding, basePadding, extraPadding)
    }

    private fun initAttribute(context: Context, attrs: AttributeSet?) {
        // Both default style arguments are 0, so values come only from the XML attributes and the
        // theme.
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DetailTextView,
                0, 0
        )

        try {
            val res = resources
            headingText = a.getString(R.styleable.DetailTextView_heading)
            // A missing attribute falls back to a dimension here, so after XML construction the
            // font sizes are never null and always override the layout's sizes.
            headingFontSize = a.getDimensionPixelSize(R.styleable.DetailTextView_heading_fontSize, res.getDimensionPixelSize(R.dimen.font_large))
            descriptionText = a.getString(R.styleable.DetailTextView_content)
            descriptionFontSize = a.getDimensionPixelSize(R.styleable.DetailTextView_content_fontSize, res.getDimensionPixelSize(R.dimen.font_specific))
            topImageUrl = a.getString(R.styleable.DetailTextView_topImage)
            bottomImageUrl = a.getString(R.styleable.DetailTextView_bottomImage)
        } finally {
            // The recycle call sits in finally, so the TypedArray is released even if one of the
            // reads throws.
            a.recycle()
        }
    }

    fun setHeading(heading: String?) {
        val headingTextView = findViewById<VelnemexTextView>(R.id.headingTextView)
        if (!heading.isNullOrEmpty()) {
            headingTextView.visibility = VISIBLE
            headingTextView.text = heading
        } else {
            headingTextView.visibility = GONE
        }
    }

    fun setContent(content: String?) {
        val contentTextView = findViewById<VelnemexTextView>(R.id.descriptionTextView)
        if (!content.isNullOrEmpty()) {
            contentTextView.visibility = VISIBLE
            // The trim removes leading and trailing characters up to and including space, which
            // covers control characters; for example, "  Hi\n" becomes "Hi". A whitespace-only
            // string is not empty, so the view stays visible with empty text.
            contentTextView.text = content.trim { it <= ' ' }
        } else {
            contentTextView.visibility = GONE
        }
    }

    fun setImageTop(imageUrl: String) {
        val imageView = findViewById<ImageView>(R.id.topImageView)
        setImage(imageUrl, imageView)
    }

    fun setImageBottom(imageUrl: String) {
        val imageView = findViewById<ImageView>(R.id.bottomImageView)
        setImage(imageUrl, imageView)
    }

    private fun setImage(imageUrl: String, destination: ImageView?) {
        // The image is loaded as a Bitmap into a CustomTarget instead of straight into the
        // ImageView, so the bitmap is set by hand and visibility changes only on success.
        Glide.with(getAppContext()).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?) {
                destination?.run {
                    visibility = VISIBLE
                    setImageBitmap(resource)
                }
            }

            // Nothing is reset when the request is cleared, so the view keeps its last bitmap.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    fun getContentLineTop(line: Int): Int {
        val contentTextView = findViewById<VelnemexTextView>(R.id.descriptionTextView)
        val lineMin = min(line, contentTextView.lineCount)
        val contentViewTop = contentTextView.top
        return contentTextView.layout?.getLineTop(lineMin)?.plus(contentViewTop)
                ?: contentViewTop
    }
}
