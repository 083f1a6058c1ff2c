/*
 * An edit text for a free-text survey answer. enableNextButtonObs reports after each text change
 * whether moving on is allowed. configure must be called to create observeChoice, which waits for
 * the given completable, then hides the keyboard and emits the trimmed text.
 */
package com.velnemex.sdk.features.survey.view

import android.content.Context
import android.view.Gravity
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.TextViewCompat

import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.velnemex.sdk.R

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SurveyOpenView(context: Context) : AppCompatEditText(context) {

    val enableNextButtonObs: Observable<Boolean>
    /**
     * Null until configure is called.
     */
    var observeChoice: Single<String>? = null
    /**
     * When true, blank text still allows moving on.
     */
    var allowEmpty = false

    init {
        gravity = Gravity.TOP
        val padding = resources.getDimensionPixelSize(R.dimen.shm_survey_open_field_padding)
        setPadding(padding, padding, padding, padding)
        background = AppCompatResources.getDrawable(context, com.velnemex.sparrow.R.drawable.background_bg_body_border_content_secondary_1)
        TextViewCompat.setTextAppearance(this, R.style.SurveyOpenViewText)
        hint = resources.getString(R.string.shm_survey_text_hint_label)
        // allowEmpty and the text are read at each event, so a change to allowEmpty only shows up
        // at the next text change.
        enableNextButtonObs = afterTextChangeEvents().map { allowEmpty || !text.isNullOrBlank() }
    }

    fun configure(nextClickedCompletable: Completable) {
        // observeOn moves the keyboard hiding to the main thread. fromCallable reads the text when
        // the completable finishes rather than when configure runs.
        observeChoice = nextClickedCompletable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(windowToken, 0)
                }
                .andThen(Single.fromCallable { text.toString().trim() })
    }
}
