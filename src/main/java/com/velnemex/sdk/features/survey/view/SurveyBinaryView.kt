/*
 * Shows thumbs-up and thumbs-down images side by side and exposes the first one tapped as a single
 * Choice. The two click streams are mapped to POSITIVE and NEGATIVE and merged, and observeChoice
 * ends after the first tap.
 */
package com.velnemex.sdk.features.survey.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.jakewharton.rxbinding3.view.clicks
import com.velnemex.sdk.R

import io.reactivex.Observable
import io.reactivex.Single

internal class SurveyBinaryView internal constructor(context: Context) : LinearLayout(context) {

    enum class Choice {
        POSITIVE,
        NEGATIVE
    }

    val observeChoice: Single<Choice>

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL

        // A selector colour state list, so the tint follows each image's state, for example
        // pressed.
        val colorTint: ColorStateList? = ResourcesCompat.getColorStateList(resources, R.color.shm_survey_binary_selector, null)
        val size = resources.getDimensionPixelSize(R.dimen.shm_survey_binary_image_size)

        val thumbUpImage = ImageView(context).apply {
            // Only the thumbs-up image gets an end margin, which puts the spacing between the two
            // images.
            layoutParams = LayoutParams(size, size).also { params ->
                params.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.shm_survey_binary_spacing), 0)
            }
            setImageResource(com.velnemex.sparrow.R.drawable.ic_thumb_up)
            DrawableCompat.setTintList(drawable, colorTint)
            isClickable = true
        }
        addView(thumbUpImage)
        @Suppress("RedundantLambdaArrow")
        val thumbsUpObservable = thumbUpImage.clicks()
                .map({ _ -> Choice.POSITIVE })


        val thumbDownImage = ImageView(context).apply {
            layoutParams = LayoutParams(size, size)
            setImageResource(com.velnemex.sparrow.R.drawable.ic_thumb_down)
            DrawableCompat.setTintList(drawable, colorTint)
            isClickable = true

        }
        addView(thumbDownImage)
        @Suppress("RedundantLambdaArrow")
        val thumbsDownObservable = thumbDownImage.clicks()
                .map({ _ -> Choice.NEGATIVE })

        // Clicks are only listened for once this is subscribed. firstOrError takes the first tap
        // from either image and then disposes both click listeners, so later taps produce nothing.
        observeChoice = Observable.merge(thumbsUpObservable, thumbsDownObservable).firstOrError()
    }
}
