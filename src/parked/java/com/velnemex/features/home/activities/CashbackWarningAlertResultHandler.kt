/*
 * Reacts to an informative alert's result: only a positive answer writes the online cashback
 * warning flag, turning it off when the box was checked.
 */
package com.velnemex.features.home.activities

import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.views.alert.InformativeAlertResult

internal object CashbackWarningAlertResultHandler : Function1<InformativeAlertResult?, Unit> {

    override fun invoke(p1: InformativeAlertResult?) {
        if (p1 is InformativeAlertResult.Positive) {
            ApplicationStore.getInstance().dataStore.onlineCashbackWarningPopupEnabled.set(!p1.isChecked)
        }
    }
}
