/*
 * Builds one survey question screen with a progress label, a title, an optional subtitle and a
 * choice view picked by the question type, and later turns the user's input into a
 * SurveyResult.Answer. configure must run first: it stores the question, builds choicesView,
 * copies that child's enableNextButtonObs for most types and attaches the child below the header
 * with margins chosen by view type. observeAnswer then reads the stored question and choicesView
 * to map the child's answer stream into the matching answer type. The shared lateinit fields tie
 * the two calls together, so calling observeAnswer before configure throws.
 */
package com.velnemex.sdk.features.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.velnemex.sdk.R
import com.velnemex.sdk.databinding.ViewSurveyQuestionBinding
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sdk.extensions.updateConstraintSet
import com.velnemex.sdk.features.survey.model.SurveyData
import com.velnemex.sdk.features.survey.model.SurveyResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SurveyQuestionView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Margins in dp for each kind of choice view, converted with fromDpToPx when the view is
     * attached; for example, an open text field gets 10 dp on each side, 20 dp above and 10 dp
     * below.
     */
    companion object {

        private const val DEFAULT_HORIZONTAL_MARGIN_DP = 28
        private const val DEFAULT_TOP_MARGIN_DP = 22
        private const val DEFAULT_BOTTOM_MARGIN_DP = 20
        private const val RATING_HORIZONTAL_MARGIN_DP = 28
        private const val RATING_TOP_MARGIN_DP = 30
        private const val RATING_BOTTOM_MARGIN_DP = 30
        private const val PROPOSITION_HORIZONTAL_MARGIN_DP = 28
        private const val PROPOSITION_TOP_MARGIN_DP = 22
        private const val PROPOSITION_BOTTOM_MARGIN_DP = 20
        private const val OPEN_HORIZONTAL_MARGIN_DP = 10
        private const val OPEN_TOP_MARGIN_DP = 20
        private const val OPEN_BOTTOM_MARGIN_DP = 10
        private const val BINARY_HORIZONTAL_MARGIN_DP = 28
        private const val BINARY_TOP_MARGIN_DP = 30
        private const val BINARY_BOTTOM_MARGIN_DP = 30
    }

    /**
     * Passing this as the parent inflates the layout straight into this ConstraintLayout, so the
     * title, subtitle and container become its children.
     */
    private val binding: ViewSurveyQuestionBinding =
        ViewSurveyQuestionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set by configure and read again by the constraint helper and observeAnswer; any read before
     * configure throws UninitializedPropertyAccessException.
     */
    lateinit var question: SurveyData.Question
    lateinit var choicesView: View
    lateinit var enableNextButtonObs: Observable<Boolean>

    /**
     * Must be called once per view before observeAnswer; nextButtonClicked must be non-null for
     * multiple-choice propositions, open, review and rating questions, because those branches
     * force-unwrap it.
     */
    fun configure(question: SurveyData.Question,
                  position: Int,
                  maxPosition: Int,
                  nextButtonClicked: Completable? = null) {
        this.question = question

        // position and maxPosition are passed unchanged as format arguments, so a call with 2 and
        // 5 fills the label's two placeholders with 2 and 5.
        binding.surveyQuestionProgressTextView.text = context.getString(R.string.shm_submission_survey_count_label,
                                                                        position,
                                                                        maxPosition)
        binding.surveyQuestionTitleTextView.text = question.title

        // A null subtitle hides the view with GONE so it takes no space; the choice view's top
        // constraint checks the same null case to pick its anchor.
        binding.surveyQuestionSubtitleTextView
                .apply {
                    question.subtitle?.let {
                        visibility = View.VISIBLE
                        text = it
                    } ?: run {
                        visibility = View.GONE
                    }
                }

        // This when is an expression with no else branch, so it must cover every Question subtype,
        // and each branch has to yield a View.
        choicesView =
                when (question) {
                    is SurveyData.Question.Propositions -> {
                        // Only multiple choice receives the next-click Completable; unique choice
                        // is configured from the propositions alone.
                        val choicesConfiguration =
                                if (question.isMultipleChoiceAllowed) {
                                    SurveyPropositionsView.Configuration.MultipleChoice(question.propositions,
                                                                                        nextButtonClicked!!)
                                } else {
                                    SurveyPropositionsView.Configuration.UniqueChoice(question.propositions)
                                }
                        SurveyPropositionsView(context).apply {
                            // A width of 0 means match constraints, so the START and END
                            // connections added later decide the real width.
                            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                            configure(choicesConfiguration)
                            // Copies the child's stream onto this view so callers can enable Next
                            // from the child's state without knowing its type.
                            this@SurveyQuestionView.enableNextButtonObs = this.enableNextButtonObs
                        }
                    }
                    is SurveyData.Question.Open -> {
                        SurveyOpenView(context).apply {
                            val openFieldHeightPx = resources.getDimensionPixelSize(R.dimen.shm_survey_open_field_height)
                            layoutParams = LayoutParams(0, openFieldHeightPx)
                            configure(nextButtonClicked!!)
                            this@SurveyQuestionView.enableNextButtonObs = this.enableNextButtonObs
                        }
                    }
                    is SurveyData.Question.Review -> {
                        // Review reuses the open text view; the only difference here is
                        // allowEmpty, and observeAnswer maps its content to a Review answer
                        // without a question id.
                        SurveyOpenView(context).apply {
                            val openFieldHeightPx = resources.getDimensionPixelSize(R.dimen.shm_survey_open_field_height)
                            layoutParams = LayoutParams(0, openFieldHeightPx)
                            configure(nextButtonClicked!!)
                            allowEmpty = true
                            this@SurveyQuestionView.enableNextButtonObs = this.enableNextButtonObs
                        }
                    }
                    is SurveyData.Question.Rating -> {
                        SurveyRatingView(context).apply {
                            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                            // isModifiable is set before configure, so the rating view is already
                            // editable when its answer stream is built.
                            isModifiable = true
                            configure(nextButtonClicked!!)
                            this@SurveyQuestionView.enableNextButtonObs = this.enableNextButtonObs
                        }
                    }
                    is SurveyData.Question.Binary -> {
                        // The binary view is not given the next-click Completable; observeAnswer
                        // reads its observeChoice directly, without the null check the other child
                        // views need.
                        SurveyBinaryView(context).apply {
                            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                        }
                    }
                    is SurveyData.Question.Consent -> {
                        // Consent shows its propositions as a unique choice, and observeAnswer
                        // keeps only the first selected id.
                        SurveyPropositionsView(context).apply {
                            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                            configure(SurveyPropositionsView.Configuration.UniqueChoice(question.propositions))
                            this@SurveyQuestionView.enableNextButtonObs = this.enableNextButtonObs
                        }
                    }
                }

        addViewToQuestionChoicesContainer(choicesView)
    }

    /**
     * Gives the choice view an id, picks its margins by runtime type, adds it to the container and
     * then constrains it there.
     */
    private fun addViewToQuestionChoicesContainer(choiceView: View) {

        // Anchors the choice view below the subtitle when present, otherwise below the title
        fun connectChoiceView(constraintSet: ConstraintSet, horizontalMargin: Int, topMargin: Int, bottomMargin: Int) {
            constraintSet.connect(choiceView.id,
                                  ConstraintSet.START,
                                  binding.surveyQuestionContainer.id,
                                  ConstraintSet.START,
                                  horizontalMargin)

            // With width 0 and matching START and END margins, the child fills the container width
            // minus twice the horizontal margin.
            constraintSet.connect(choiceView.id,
                                  ConstraintSet.END,
                                  binding.surveyQuestionContainer.id,
                                  ConstraintSet.END,
                                  horizontalMargin)

            constraintSet.connect(choiceView.id,
                                  ConstraintSet.TOP,
                                  when (question.subtitle) {
                                      null -> binding.surveyQuestionTitleTextView.id
                                      else -> binding.surveyQuestionSubtitleTextView.id
                                  },
                                  ConstraintSet.BOTTOM,
                                  topMargin)

            // Pinning the bottom to the parent as well as the top to the header keeps the child
            // between the two, separated by the bottom margin.
            constraintSet.connect(choiceView.id,
                                  ConstraintSet.BOTTOM,
                                  ConstraintSet.PARENT_ID,
                                  ConstraintSet.BOTTOM,
                                  bottomMargin)
        }

        // Views built in code have no id, and ConstraintSet connections refer to views by id, so
        // the id must be set before connectChoiceView runs.
        choiceView.id = ViewCompat.generateViewId()

        // These when blocks test the runtime class of the view that configure built, so a
        // SurveyOpenView used for either Open or Review gets the same 10, 20 and 10 dp margins.
        val horizontalMargin =
                when (choiceView) {
                    is SurveyRatingView -> RATING_HORIZONTAL_MARGIN_DP.fromDpToPx()
                    is SurveyBinaryView -> BINARY_HORIZONTAL_MARGIN_DP.fromDpToPx()
                    is SurveyPropositionsView -> PROPOSITION_HORIZONTAL_MARGIN_DP.fromDpToPx()
                    is SurveyOpenView -> OPEN_HORIZONTAL_MARGIN_DP.fromDpToPx()
                    else -> DEFAULT_HORIZONTAL_MARGIN_DP.fromDpToPx()
                }

        val topMargin =
                when (choiceView) {
                    is SurveyRatingView -> RATING_TOP_MARGIN_DP.fromDpToPx()
                    is SurveyBinaryView -> BINARY_TOP_MARGIN_DP.fromDpToPx()
                    is SurveyPropositionsView -> PROPOSITION_TOP_MARGIN_DP.fromDpToPx()
                    is SurveyOpenView -> OPEN_TOP_MARGIN_DP.fromDpToPx()
                    else -> DEFAULT_TOP_MARGIN_DP.fromDpToPx()
                }

        val bottomMargin =
                when (choiceView) {
                    is SurveyRatingView -> RATING_BOTTOM_MARGIN_DP.fromDpToPx()
                    is SurveyBinaryView -> BINARY_BOTTOM_MARGIN_DP.fromDpToPx()
                    is SurveyPropositionsView -> PROPOSITION_BOTTOM_MARGIN_DP.fromDpToPx()
                    is SurveyOpenView -> OPEN_BOTTOM_MARGIN_DP.fromDpToPx()
                    else -> DEFAULT_BOTTOM_MARGIN_DP.fromDpToPx()
                }

        // The child is added first so it already belongs to the container when the constraint set
        // that refers to its id is updated.
        binding.surveyQuestionContainer.let {
            it.addView(choiceView)
            it.updateConstraintSet { constraintSet ->
                connectChoiceView(constraintSet, horizontalMargin, topMargin, bottomMargin)
            }
        }
    }

    /**
     * Branches on the child view built by configure and maps its answer stream into a
     * SurveyResult.Answer. Any other view type throws RuntimeException. Rating and open answers
     * arrive only after the next-click Completable given to configure completes.
     */
    fun observeAnswer(): Single<SurveyResult.Answer> {
        return when (choicesView) {
            is SurveyPropositionsView -> {
                (choicesView as SurveyPropositionsView)
                        .observeChoices!!
                        .map { selectedChoicesIds ->
                            when (question) {
                                is SurveyData.Question.Consent -> {
                                    // Consent is built from a unique choice, so only the first id
                                    // is kept; an empty selection would make first() throw
                                    // NoSuchElementException.
                                    SurveyResult.Answer.Consent(selectedChoicesIds.first())
                                }
                                else -> {
                                    SurveyResult.Answer.Propositions(question.id, selectedChoicesIds)
                                }
                            }
                        }
            }
            is SurveyBinaryView -> {
                (choicesView as SurveyBinaryView)
                        .observeChoice
                        .map {
                            // Only POSITIVE maps to true, and every other choice value maps to
                            // false.
                            SurveyResult.Answer.Binary(question.id, it == SurveyBinaryView.Choice.POSITIVE)
                        }
            }
            is SurveyOpenView -> {
                (choicesView as SurveyOpenView)
                        .observeChoice!!
                        .map { content ->
                            when (question) {
                                is SurveyData.Question.Open -> {
                                    // Open answers keep the question id; the else branch covers
                                    // Review, the only other question type configure pairs with
                                    // SurveyOpenView.
                                    SurveyResult.Answer.Open(question.id, content)
                                }
                                else -> {
                                    SurveyResult.Answer.Review(content)
                                }
                            }
                        }
            }
            is SurveyRatingView -> {
                (choicesView as SurveyRatingView)
                        .observeChoice!!
                        .map { ratingResult ->
                            SurveyResult.Answer.Rating(ratingResult)
                        }
            }
            else -> throw RuntimeException("View not supported in SurveyQuestionView")
        }
    }
}
