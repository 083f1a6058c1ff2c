/*
 * Koin definition that builds the Android-backed notification channel subscriber from the scope's
 * Android context and returns it as NotificationChannelSubscriber.
 */
package com.velnemex.di

import com.velnemex.ui.feature.application.notification.AndroidNotificationChannelSubscriber
import com.velnemex.ui.feature.application.notification.NotificationChannelSubscriber
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationChannelSubscriberFactory :
    Function2<Scope, ParametersHolder, NotificationChannelSubscriber> {

    /**
     * Koin must have been started with an Android context for this call to succeed.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationChannelSubscriber =
        AndroidNotificationChannelSubscriber(scope.androidContext())
}
