/*
 * Builds a vertical list of ToggleButtons, one per proposition, and derives two Rx streams from
 * their choiceSubject values. configure combines each toggle's latest selection state into the
 * list of selected proposition ids, replayed to late subscribers. enableNextButtonObs reports
 * whether that list is non-empty. observeChoices emits the ids once a trigger completes: for
 * unique choice, any toggle turning true; for multiple choice, the supplied completable. configure
 * must run before either property is read.
 */
package com.velnemex.sdk.features.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velnemex.sdk.R
import com.velnemex.sdk.features.commons.views.ToggleButton
import com.velnemex.sdk.features.survey.model.SurveyData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SurveyPropositionsView : LinearLayout {

	constructor(context: Context) : super(context) {
		layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		orientation = LinearLayout.VERTICAL
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		orientation = LinearLayout.VERTICAL
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		orientation = LinearLayout.VERTICAL
	}

	fun configure(configuration: Configuration) {
		// Clears toggles from an earlier configure call so repeated calls don't stack views.
		removeAllViews()

		val toggles =
			configuration.propositions.map { proposition ->
				ToggleButton(context, proposition)
			}

		val choiceObservables = toggles.map { toggle ->
			toggle.choiceSubject
		}

		toggles.forEach { toggle -> addView(toggle) }

		// Every toggle except the last gets bottom spacing; with three toggles, indices 0 and 1
		// get margins.
		toggles.forEachIndexed { index, toggle ->
			if (index < toggles.size - 1) {
				val params = toggle.layoutParams as LinearLayout.LayoutParams
				params.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.shm_spacing_normal))
			}
		}

		// Merge the two possible configurations into a single completable which completes once
		val clickCompletable =
			when (configuration) {
				is Configuration.UniqueChoice -> {
					Observable.merge(choiceObservables) // merge all toggles together
						.filter { it } // keep the true items only
						.firstOrError() // complete when one is found
						.ignoreElement() // replace the Single by a Completable
				}
				is Configuration.MultipleChoice -> {
					configuration.nextClickedCompletable
				}
			}

		// combineLatest emits only after every toggle's subject has emitted at least once.
		val buttonIsSelectedList = Observable.combineLatest(choiceObservables) { array ->
			array.map {
				it as Boolean
			}
		}

		val selectedPropositonsIds = buttonIsSelectedList.map { isList ->
			isList.mapIndexedNotNull { index, isSelected ->
				if (isSelected) {
					// Indices line up because toggles were built from propositions in the same
					// order.
					configuration.propositions[index].id
				} else {
					null
				}
			}
		}
			.replay(1).autoConnect()

		enableNextButtonObs = selectedPropositonsIds.map { !it.isEmpty() }

		// The replayed latest selection is taken right after the trigger completes, so
		// observeChoices yields one list.
		observeChoices = clickCompletable
			.andThen(selectedPropositonsIds)
			.firstOrError()
	}

	sealed class Configuration(val propositions: List<SurveyData.Question.Propositions.Proposition>) {

		class UniqueChoice(propositions: List<SurveyData.Question.Propositions.Proposition>) : Configuration(propositions)

		class MultipleChoice(propositions: List<SurveyData.Question.Propositions.Proposition>, val nextClickedCompletable: Completable) : Configuration(propositions)
	}

	var observeChoices: Single<List<Long>>? = null
	lateinit var enableNextButtonObs: Observable<Boolean>
}
