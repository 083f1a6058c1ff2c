/*
 * Enables Next while the rating is above zero; after configure, observeChoice waits for the
 * next-click Completable, then takes the first value ratingObservable emits.
 */
package com.velnemex.sdk.features.survey.view

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class SurveyRatingView(context: Context) : RatingBarView(context) {

  var observeChoice: Single<Int>? = null
  val enableNextButtonObs: Observable<Boolean> = ratingObservable.map { rating ->
    rating > 0
  }

  fun configure(nextClickedCompletable: Completable) {
    observeChoice = nextClickedCompletable.andThen(Single.defer { ratingObservable.firstOrError() })
  }
}
