/*
 * A ViewPager shows survey questions one page at a time and moves on only when the current
 * question emits an answer. startSurvey builds the adapter, whose pages all push their answers
 * into one shared subject. The returned Single advances a page on each answer and completes with
 * the answer list once every question has one. Swipes are ignored, a reflected scroller fixes the
 * page animation at 600 ms, and a transformer shapes the slide. addOnQuestionChangedObservable
 * reads surveyData, so it needs startSurvey to have run first.
 */
package com.velnemex.sdk.features.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.annotation.Px
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding3.view.clicks
import com.velnemex.sdk.R
import com.velnemex.sdk.core.view.pagetransformer.BaseTransformer
import com.velnemex.sdk.databinding.ItemSurveyQuestionBinding
import com.velnemex.sdk.features.survey.model.SurveyData
import com.velnemex.sdk.features.survey.model.SurveyResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SurveyView(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Set by startSurvey; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var surveyData: SurveyData
    @get:Px
    var minimumPaddingTop: Int = 0
    /**
     * A BehaviorSubject, so a late subscriber still gets the question currently shown.
     */
    val onQuestionChanged: BehaviorSubject<SurveyData.Question> = BehaviorSubject.create()

    init {
        setPageTransformer(false, DelayedPageTransformer())
        // Swap ViewPager's private scroller to force a fixed page transition duration
        val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
        scrollerField.isAccessible = true
        scrollerField.set(this, CustomDurationScroller(context, FastOutSlowInInterpolator(), 600))
    }

    // Paging is driven by answers only, so user swipes are ignored
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    fun startSurvey(survey: SurveyData): Single<SurveyResult> {
        val adapter = Adapter(context, survey.questions, minimumPaddingTop)
        this.surveyData = survey
        this.adapter = adapter

        // The subject is hot, so answers emitted before subscription are lost. With 3 questions,
        // the third answer passes doOnNext, which calls setCurrentItem(3); ViewPager clamps that
        // to index 2, and take(3) then completes the list.
        return adapter.answerSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { setCurrentItem(currentItem + 1, true) }
            .take(adapter.count.toLong())
            .toList()
            .map { SurveyResult(survey.id, it) }
    }

    fun addOnQuestionChangedObservable(): BehaviorSubject<SurveyData.Question> {
        // ViewPager fires no onPageSelected for the initial page, so the first question is emitted
        // by hand; an empty question list emits nothing.
        surveyData.questions.getOrNull(0)?.let(onQuestionChanged::onNext)
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onQuestionChanged.onNext(surveyData.questions[position])
            }
        })
        return onQuestionChanged
    }

    private class DelayedPageTransformer : BaseTransformer() {

        override fun onTransform(view: View, position: Float) {
            view.pivotX = view.width * HALF_FACTOR
            view.pivotY = view.height * HALF_FACTOR

            // With a width of 1000, position 0.5 gives a translationX of 500, so the incoming page
            // lags half a width. Position -0.5 gives -500 × 0.05 = -25, so the outgoing page
            // barely shifts.
            val (translationValue: Float, xPosition: Float) = if (position > 0) {
                view.width.toFloat() to position
            } else {
                view.width * position to PREVIOUS_TRANSLATION_FACTOR
            }

            view.translationX = translationValue * xPosition
        }

        companion object {
            private const val HALF_FACTOR = 0.5f
            private const val PREVIOUS_TRANSLATION_FACTOR = 0.05f
        }
    }

    private class CustomDurationScroller(
        context: Context,
        interpolator: Interpolator,
        private val scrollDuration: Int
    ) : Scroller(context, interpolator) {

        /**
         * Whatever duration ViewPager asks for is replaced with the fixed scrollDuration.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }

    private class Adapter(
        private val context: Context,
        private val questions: List<SurveyData.Question>,
        @Px private val minimumPaddingTop: Int
    ) : PagerAdapter() {

        /**
         * One subject is shared by every page, and SurveyView.startSurvey counts its emissions.
         */
        val answerSubject: PublishSubject<SurveyResult.Answer> = PublishSubject.create()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = ItemSurveyQuestionBinding.inflate(LayoutInflater.from(context))
            val question = questions[position]


            val centeringView = binding.surveyQuestionItemCenteringView
            // Only questions without auto-validation get the floating next button, so only they
            // need the extra bottom padding.
            configureCenteringScrollView(centeringView, minimumPaddingTop, question.isAutoValidated.not())

            if (question.isAutoValidated) {
                binding.surveyQuestionNextButton.hide()
            } else {
                binding.surveyQuestionNextButton.show()
            }

            if (question.isAutoValidated) {
                binding.surveyQuestionView.configure(question, position + 1, questions.size)
            } else {
                // Validation completes on the first button click; later clicks are dropped by
                // firstOrError.
                val validateConsumer = binding.surveyQuestionNextButton.clicks().firstOrError().ignoreElement()
                binding.surveyQuestionView.configure(question, position + 1, questions.size, validateConsumer)

                binding.surveyQuestionView.enableNextButtonObs
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ enable ->
                        binding.surveyQuestionNextButton.isEnabled = enable
                    }, Throwable::printStackTrace)
            }

            // Each page forwards its single answer into the shared subject, which drives paging in
            // startSurvey.
            binding.surveyQuestionView.observeAnswer()
                .doOnSuccess(answerSubject::onNext)
                .subscribe()

            container.addView(binding.root)
            return binding.root
        }

        private fun configureCenteringScrollView(
            centeringScrollView: CenteringScrollView,
            @Px minimumPaddingTop: Int,
            hasFloatingButton: Boolean
        ) {
            centeringScrollView.minPaddingTop = minimumPaddingTop

            if (hasFloatingButton) {
                // The top, left and right padding are kept; only the bottom grows so the content
                // clears the next button.
                centeringScrollView.setPadding(
                    centeringScrollView.paddingLeft,
                    centeringScrollView.paddingTop,
                    centeringScrollView.paddingRight,
                    centeringScrollView.context.resources.getDimensionPixelSize(R.dimen.shm_survey_padding_bottom_for_next_button)
                )
            }
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        override fun getCount(): Int {
            return questions.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the root view itself as the page key, so identity comparison
            // is enough.
            return view === obj
        }
    }
}
