/*
 * An activity that only hosts a WebViewFragment inside an empty container layout. `newIntent`
 * stores the configuration as a Serializable extra, and stores the URL only when it is given.
 * `onCreate` reads both extras back and hands them to the fragment.
 */
package com.velnemex.features.home.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnemex.R
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import com.velnemex.features.commons.activities.WebViewFragment

import java.io.Serializable

class WebViewActivity : BaseLocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides this screen in from the bottom, with no exit animation for the screen beneath it.
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        setContentView(R.layout.activity_empty_container)

        // The cast throws if the config extra is missing. URL is null when `newIntent` was called
        // without one.
        val webViewFragment = WebViewFragment.newInstance(intent.extras?.getSerializable(CONFIG) as WebViewConfiguration, intent.extras?.getString(URL))
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.viewContainer, webViewFragment)
            .commit()
    }


    companion object {
        private const val CONFIG = "config"
        private const val URL = "url"

        @JvmStatic
        fun newIntent(context: Context,
                      webViewConfiguration: WebViewConfiguration,
                      url: String? = null) : Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(CONFIG, webViewConfiguration as Serializable)
            // The URL extra is skipped for a null URL, and `getString` then returns null in
            // `onCreate`.
            url?.let { intent.putExtra(URL, it) }
            return intent
        }
    }
}
