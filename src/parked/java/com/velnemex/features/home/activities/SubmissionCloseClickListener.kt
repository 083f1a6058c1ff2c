/*
 * Closes the submission overlay by animating the verify and submission buttons at the same time,
 * fading out the background view once both are done, and finally restoring the bottom navigation
 * to the tab that was current.
 */
package com.velnemex.features.home.activities

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velnemex.R
import com.velnemex.extensions.fadeOut
import com.velnemex.extensions.translateY
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

class SubmissionCloseClickListener(private val activity: BottomNavigationActivity): View.OnClickListener {

	override fun onClick(view: View?) {
		val verifyButton = activity.findViewById<LinearLayout>(R.id.verifyButton)
		val submissionButton = activity.findViewById<LinearLayout>(R.id.submissionButton)
		// mergeArray completes only after both button animations complete, and andThen starts the
		// fade only after that; an error at any step skips the tab restore and is only printed.
		Completable.mergeArray(
			verifyButton.translateY(300, 600f, AccelerateInterpolator(2f)),
			submissionButton.translateY(300, 700f, AccelerateInterpolator(2f))
		).andThen(
			activity.findViewById<View>(R.id.submissionBackgroundView).fadeOut(150)
		).subscribeBy(onComplete = {
			activity.currentTabSelected?.let { activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = it }
		}, onError = Throwable::printStackTrace)

	}
}
