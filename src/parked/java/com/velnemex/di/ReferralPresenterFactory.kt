package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.repository.ClipboardServiceContract
import com.velnemex.data.service.remote.apiService.UserServiceContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.profile.referral.presenter.ReferralPresenter
import com.velnemex.ui.feature.profile.referral.view.ReferralViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the referral presenter; a new instance is built on each invocation.
 */
internal object ReferralPresenterFactory : Function2<Scope, ParametersHolder, ReferralPresenter> {
    /**
     * The view is the only caller-supplied value, at index 0. Clipboard and string access come
     * through contracts resolved from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReferralPresenter = ReferralPresenter(
            params.elementAt(0, ReferralViewContract::class),
            scope.get(StringProviderContract::class),
            scope.get(SchedulerProviderContract::class),
            scope.get(UserServiceContract::class),
            scope.get(TrackingHelperContract::class),
            scope.get(ClipboardServiceContract::class)
    )
}
