/*
 * Serves as a function value for an Either of CoreException or Unit, doing nothing with either
 * branch.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.core.exception.CoreException
import com.velnemex.core.usecase.result.Either

object OnResumeResultObserver : (Either<CoreException, Unit>) -> Unit {
  override fun invoke(result: Either<CoreException, Unit>) {}
}
