/*
 * Models a tutorial as an ordered list of steps held by the sealed parent.
 */
package com.velnemex.core.models.entities.ui

import com.velnemex.R

sealed class TutorialType(val stepList: List<TutorialStep>) {

	/**
	 * Fixes four steps in this order: HowTo first, then Purchase, TakePicture and Refund, each
	 * given a primary and a secondary label string resource.
	 */
	class HowToTutorial : TutorialType(listOf(
		TutorialStep.HowTo(),
		TutorialStep.Purchase(
			R.string.presentation_primary_buy_label,
			R.string.presentation_secondary_buy_label
		),
		TutorialStep.TakePicture(
			R.string.presentation_primary_picture_label,
			R.string.presentation_secondary_picture_label
		),
		TutorialStep.Refund(
			R.string.presentation_primary_refund_label,
			R.string.presentation_secondary_refund_label
		)
	))

	class OfferTutorial(
		customStepList: List<TutorialStep>
	) : TutorialType(customStepList)

}
