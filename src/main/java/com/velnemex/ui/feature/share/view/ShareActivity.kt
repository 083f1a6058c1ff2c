/*
 * Shows a sharing sheet for a Share passed in the launching Intent and turns the view model's
 * share actions into platform share intents. onCreate reads the Share and hands it to
 * ShareViewModel. It gives the same view model to the RecyclerView adapter, then subscribes to
 * actionShare, whose single observer routes each action to a handler. Handlers that build intents
 * do that work on Dispatchers.IO inside lifecycleScope and switch to Dispatchers.Main only to call
 * startActivity, so their coroutines end with the activity. newIntent stores the Share under the
 * same key that onCreate reads.
 */
package com.velnemex.ui.feature.share.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.manager.ShareManagerContract
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.exception.ImageNotAvailableException
import com.velnemex.databinding.ActivityShareBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.extension.showFacebookSharingDialog
import com.velnemex.helper.DefaultAlert
import com.velnemex.helper.ImageHelper
import com.velnemex.helper.ShareIntentProviderContract
import com.velnemex.helper.getDefaultSmsPackage
import com.velnemex.helper.isAppInstalled
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.ui.feature.share.datasource.ShareItemAdapter
import com.velnemex.ui.feature.share.model.ShareData
import com.velnemex.ui.feature.share.model.ThirdPartyApp
import com.velnemex.ui.feature.share.presenter.ShareViewModel
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.nisxp.node.utils.EventObserver
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareActivity : BaseLocalizedActivity() {
    private val viewModel: ShareViewModel by viewModel()
    private lateinit var binding: ActivityShareBinding
    private lateinit var shareItemAdapter: ShareItemAdapter
    private val shareManager by inject<ShareManagerContract>()

    /**
     * Injected lazily through Koin; it builds the text and image intents that each handler then
     * pins to a target package.
     */
    internal val shareIntentHelper by inject<ShareIntentProviderContract>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 33 (TIRAMISU) and later the typed getParcelableExtra overload is used; older
        // releases only offer the untyped one, which is deprecated on newer APIs, hence the
        // suppression.
        val share = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SHARE_KEY, Share::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(SHARE_KEY)
        }
        // A missing extra closes the screen before initialize, the adapter or the observer are set
        // up, so nothing below runs without a Share.
        if (share == null) {
            finish()
            return
        }
        viewModel.initialize(share!!)

        // The view model also serves as the item click listener.
        shareItemAdapter = ShareItemAdapter(viewModel)
        // setHasFixedSize tells RecyclerView that item changes don't resize the list view itself,
        // so replacing items in handleData needs no full relayout.
        binding.shareFragmentRecyclerView.apply {
            setHasFixedSize(true)
            adapter = shareItemAdapter
        }

        // Tapping the root background dismisses the sheet; the accessibility action below labels
        // that same click with the close string for screen readers.
        binding.root.setOnClickListener { finish() }
        binding.root.accessibilityCompat { _, info ->
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    resources.getString(R.string.common_close_button)
                )
            )
        }

        // Observation starts only after shareItemAdapter is assigned, because an UpdateData action
        // writes into it.
        initViewModelActions()
    }

    private fun initViewModelActions() {
        // With this activity as the lifecycle owner, LiveData delivers actions only while it is
        // started and drops the observer on destroy.
        viewModel.actionShare.observe(this, EventObserver { action ->
            when (action) {
                ShareViewModel.Action.BackClick -> finish()
                is ShareViewModel.Action.UpdateData -> handleData(action.shareData)
                is ShareViewModel.Action.Sharing.Facebook -> shareOnFacebook(action.link)
                is ShareViewModel.Action.Sharing.FacebookMessenger -> shareOnFacebookMessenger(
                    action.message
                )
                is ShareViewModel.Action.Sharing.Instagram -> shareOnInstagram(action.imageUrl)
                is ShareViewModel.Action.Sharing.Message -> shareOnMessage(action.message)
                is ShareViewModel.Action.Sharing.More -> goToMoreSharingApps(action.share)
                is ShareViewModel.Action.Sharing.WhatsApp -> shareOnWhatsApp(action.message)
            }
        })
    }

    /**
     * The outline becomes visible only once data arrives, and assigning items replaces the
     * adapter's whole list.
     */
    private fun handleData(shareData: ShareData) {
        binding.shareFragmentOutlineTextView.applyStringSource(shareData.outLine)
        binding.shareFragmentOutlineTextView.visibility = View.VISIBLE
        shareItemAdapter.items = shareData.shareItems
    }

    /**
     * showFacebookSharingDialog runs synchronously on the main thread; any exception it throws is
     * reported from a coroutine in lifecycleScope.
     */
    private fun shareOnFacebook(link: String) {
        try {
            showFacebookSharingDialog(this, link)
        } catch (exception: Exception) {
            lifecycleScope.launch { showInternalError(exception) }
        }
    }

    /**
     * The image is downloaded into the cache and the Rx result is awaited on IO with a 10-second
     * limit. A timeout, a failure or an empty result reports an error and ends the coroutine, so
     * Instagram is launched only with a real Uri.
     */
    private fun shareOnInstagram(imageUrl: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val optionalUri = try {
                ImageHelper.downloadImageInCache(this@ShareActivity, imageUrl)
                    .timeout(TIMEOUT_SHARE_IMAGE_DOWNLOAD, TimeUnit.SECONDS)
                    .await()
            } catch (exception: Exception) {
                showInternalError(exception)
                return@launch
            }

            // A null optional and an optional holding nothing both count as the image not being
            // available.
            if (optionalUri?.get() == null) {
                showInternalError(ImageNotAvailableException(imageUrl))
                return@launch
            }

            withContext(Dispatchers.Main) {
                val intent = shareIntentHelper.getShareImageIntent(optionalUri.get()!!)
                // Pinning the intent to Instagram's package sends it straight to that app instead
                // of offering the other apps that can handle it.
                intent.setPackage(ThirdPartyApp.Instagram.packageName)
                startActivity(intent)
            }
        }
    }

    private fun shareOnWhatsApp(message: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val intent = shareIntentHelper.getShareTextIntent(message)
            intent.setPackage(ThirdPartyApp.WhatsApp.packageName)
            withContext(Dispatchers.Main) {
                startActivity(intent)
            }
        }
    }

    private fun shareOnFacebookMessenger(message: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val intent = shareIntentHelper.getShareTextIntent(message)
            // When neither Messenger variant is installed, the coroutine returns silently: no
            // intent is started and no error is shown.
            val packageName = getFacebookMessengerPackage(this@ShareActivity) ?: return@launch
            intent.setPackage(packageName)
            withContext(Dispatchers.Main) {
                startActivity(intent)
            }
        }
    }

    /**
     * The full Messenger app is checked before Messenger Lite, so the full app wins when both are
     * installed; the result is null when neither is.
     */
    private fun getFacebookMessengerPackage(context: Context): String? {

        return when {
            isAppInstalled(context, ThirdPartyApp.FacebookMessenger.packageName) -> {
                ThirdPartyApp.FacebookMessenger.packageName
            }
            isAppInstalled(context, ThirdPartyApp.FacebookMessengerLite.packageName) -> {
                ThirdPartyApp.FacebookMessengerLite.packageName
            }
            else -> null
        }
    }

    /**
     * Launched on lifecycleScope, whose dispatcher is the main thread, so the alert can be
     * requested from IO coroutines such as goToMoreSharingApps.
     */
    private fun showError(throwable: Throwable) {
        lifecycleScope.launch {
            DefaultAlert.showError(
                this@ShareActivity,
                throwable
            )
        }
    }

    private fun shareOnMessage(message: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The text intent targets whatever package getDefaultSmsPackage reports for this
            // device.
            val packageName = getDefaultSmsPackage(this@ShareActivity)
            val intent = shareIntentHelper.getShareTextIntent(message)
            intent.setPackage(packageName)
            withContext(Dispatchers.Main) {
                startActivity(intent)
            }
        }
    }

    /**
     * ShareManagerContract builds the general sharing intent from the whole Share asynchronously;
     * on failure the error is shown and nothing is started.
     */
    private fun goToMoreSharingApps(share: Share) {
        lifecycleScope.launch(Dispatchers.IO) {
            val intent: Intent = try {
                shareManager.getSharingIntent(share).await()
            } catch (exception: Exception) {
                showError(exception)
                return@launch
            }
            withContext(Dispatchers.Main) {
                startActivity(intent)
            }
        }
    }

    /**
     * Every way of closing goes through here, whether the back action, a background tap or a
     * missing extra, so each plays the slide-out-bottom exit with no enter animation (0).
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    companion object {
        /**
         * Seconds, paired with TimeUnit.SECONDS in shareOnInstagram.
         */
        private const val TIMEOUT_SHARE_IMAGE_DOWNLOAD = 10L
        private const val SHARE_KEY = "SHARE_KEY"

        @JvmStatic
        fun newIntent(
            activity: Activity,
            share: Share
        ): Intent {
            val intent = Intent(activity, ShareActivity::class.java)
            intent.putExtra(SHARE_KEY, share)
            return intent
        }
    }
}
