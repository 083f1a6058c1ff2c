/*
 * Error callback that prints the Throwable's stack trace and does nothing else.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import kotlin.jvm.internal.Lambda

internal object FinishLoadingErrorHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
