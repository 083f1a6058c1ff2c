/*
 * Base activity that applies the locale chosen by LocaleManager to the activity's context and
 * shows a blocking spinner dialog for loading states. The locale is applied in attachBaseContext,
 * which runs before onCreate, and on API 25 and lower it is set again in
 * applyOverrideConfiguration. onCreate registers the application's in-app message listener with
 * Braze. The progress dialog is created on the first showLoadingState call and reused after that,
 * while hideLoadingState only dismisses it.
 */
package com.velnemex.features.commons.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.LocaleManager
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.helpers.ApplicationLifeCycleHelper

abstract class BaseLocalizedActivity: AppCompatActivity(), ILoadableView{

    private var progressDialog: ProgressDialog? = null
    private var customLoadingMessage: String? = null
    private val localeManager = LocaleManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the helper is set up before the superclass does its own
        // creation work.
        ApplicationLifeCycleHelper.init(application, this)
        super.onCreate(savedInstanceState)
        ApplicationManager.instance.inAppMessageManager.let {
            BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(it)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Every resource this activity resolves later goes through the context that LocaleManager
        // returns here.
        super.attachBaseContext(localeManager.setLocale(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Older platforms lose the attached locale, so it is forced again here
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(localeManager.getLocale(this))
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Reading it gives the custom message, or the common loading label when none is set; setting
     * it to null brings back the default.
     */
    protected var loadingMessage: String?
        get() = customLoadingMessage ?: getString(R.string.common_loading_label)
        set(message) {
            customLoadingMessage = message
        }

    override fun showLoadingState() {
        if (progressDialog == null) {
            // The message is applied only when the dialog is created, so changing loadingMessage
            // after the first showLoadingState does not change the dialog's text.
            progressDialog = ProgressDialog(this, R.style.Theme_Velnemex_Alert_ProgressDialog)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The user cannot dismiss it, so it stays up until hideLoadingState is called.
            progressDialog!!.setCancelable(false)
            progressDialog!!.setMessage(loadingMessage)
        }

        // Calling showLoadingState several times in a row shows the same dialog only once.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    override fun hideLoadingState() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }
}
