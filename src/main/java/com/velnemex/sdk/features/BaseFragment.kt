/*
 * Base fragment that logs its page view when attached, unless pageName is null, and disposes its
 * subscriptions after the fragment is destroyed. By default, onBackPressed does nothing unless a
 * subclass overrides it.
 */
package com.velnemex.sdk.features

import android.content.Context
import androidx.fragment.app.Fragment
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment() {

    protected var compositeDisposable: CompositeDisposable = CompositeDisposable()

    protected abstract val pageName: ShmAnalyticPage?
    protected abstract val pageParameters: Map<String, String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageName?.let {
            (VelnemexSdk.getInstance() as VelnemexSdk).onLogPage(it, pageParameters)
        }
    }

    open fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

}
