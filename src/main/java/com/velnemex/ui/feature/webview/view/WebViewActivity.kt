/*
 * Hosts a WebViewFragment built from a WebViewConfiguration and an optional URL passed as intent
 * extras; newIntent writes those extras under the same keys that onCreate reads.
 */
package com.velnemex.ui.feature.webview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnemex.R
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.ui.shared.base.BaseLocalizedActivity

class WebViewActivity : BaseLocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_container)

        val args = intent.extras
        // The configuration extra is required: the non-null cast throws when it is absent, so
        // start this activity through newIntent.
        val webViewConfiguration = args?.getSerializable(CONFIG) as WebViewConfiguration

        val fragment = WebViewFragment.newInstance(
            webViewConfiguration,
            args?.getString(URL)
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.viewContainer, fragment)
            .commit()
    }

    companion object {
        private const val CONFIG = "config"
        private const val URL = "url"

        @JvmStatic
        fun newIntent(
            context: Context,
            webViewConfiguration: WebViewConfiguration,
            url: String? = null
        ): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(CONFIG, webViewConfiguration)
            // The URL extra is written only when given, so otherwise onCreate passes null to the
            // fragment.
            url?.let { intent.putExtra(URL, it) }
            return intent
        }
    }
}
