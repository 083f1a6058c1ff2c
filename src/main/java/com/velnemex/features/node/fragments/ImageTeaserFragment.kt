/*
 * Loads a node by its id off the main thread and shows its teaser image full screen, then fades in
 * a button that closes the teaser. Closing marks the teaser as displayed, saves the node when
 * needed, and then opens a corner, an offer or a web shop page according to the node's tile and
 * offer. The displayed flag is written into the fragment's own arguments, so coming back to this
 * destination pops it at once. node and teaser are set only when the load succeeds, and every
 * later step (image, extra content, button, closing) runs after that. Subscriptions are added to
 * compositeDisposable.
 */
package com.velnemex.features.node.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.updateLayoutParams
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.velnemex.R
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.notifications.TrackingSource as OlderTrackingSource
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.Teaser
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.extensions.toast
import com.velnemex.ui.feature.node.mapper.TeaserTransformation
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.helpers.AlertHelper
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.sdk.features.commons.transformation.TopCropTransformation
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import android.widget.ImageView
import com.velnemex.sparrow.atoms.VelnemexButton

@Suppress("Detekt.LongMethod")
open class ImageTeaserFragment : BaseFragment() {
    /**
     * Both views are looked up on every access through requireView, so they can only be used while
     * the fragment has a view.
     */
    private val closeTeaserButton: VelnemexButton get() = requireView().findViewById(R.id.closeTeaserButton)
    private val teaserImageView: ImageView get() = requireView().findViewById(R.id.teaserImageView)

    companion object {
        private const val HAS_BEEN_DISPLAYED_KEY = "HAS_BEEN_DISPLAYED_KEY"
    }

    /**
     * Kept so onDestroyView can remove the posted image load if it has not run yet.
     */
    private var imageLoadRunnable: Runnable? = null
    protected lateinit var teaser: Teaser
    protected lateinit var navController: NavController
    protected lateinit var node: Node

    protected lateinit var trackingSource: OlderTrackingSource

    /**
     * Reads false until closeTeaser writes true into the same arguments bundle.
     */
    private val hasBeenDisplayed: Boolean
        get() = currentArguments.getBoolean(HAS_BEEN_DISPLAYED_KEY)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // The teaser was already closed, so navigating back here leaves at once instead of loading
        // the node again.
        if (hasBeenDisplayed) {
            navController.popBackStack()
        } else {
            val args = ImageTeaserFragmentArgs.fromBundle(currentArguments)
            trackingSource = args.source
            // defer delays getNode until subscription, so the lookup runs on the io scheduler, and
            // both results are handled on the main thread.
            val disposable = Single.defer { ApplicationManager.getInstance().offersManager.getNode(args.nodeId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        if (it is NodeNotFoundException) {
                            // Only a missing node shows a message, but every error pops this
                            // screen.
                            activity?.toast(getString(R.string.common_error_unknown_node_label))
                        }
                        navController.popBackStack()
                    },
                    onSuccess = { offerNode ->
                        node = offerNode
                        teaser = node.teaser!!
                        displayImageTeaser()
                        showExtraContent()
                        displayButton()
                    })
            disposable.addTo(compositeDisposable)
        }
    }

    private fun displayImageTeaser() {
        // With no image URL nothing is loaded and no load failure can close the teaser, so only
        // the button closes it.
        if (teaser.staticTeaser?.url.isNullOrEmpty()) {
            return
        }
        // Posting to the image view runs the load after layout, when teaserImageView.height has
        // its measured value.
        imageLoadRunnable = Runnable {
            val options = RequestOptions()
            val staticTeaser = teaser.staticTeaser
            // For a centered teaser the view is made taller by the bottom navigation icon size,
            // and the top offset is the button height plus basic spacing: for example 48 px plus
            // 16 px gives 64 px passed to TeaserTransformation.
            val requestOptions = if (staticTeaser?.isCentered() == true) {
                val marginTop = resources.getDimensionPixelOffset(R.dimen.velnemex_button_height) + resources.getDimensionPixelOffset(R.dimen.spacing_basic)
                val marginBottom = resources.getDimensionPixelOffset(R.dimen.bottom_navigation_icon)
                teaserImageView.updateLayoutParams {
                    height = marginBottom + teaserImageView.height
                }
                options.transform(TeaserTransformation(marginTop))
            } else {
                options.transform(TopCropTransformation())
            }
            Glide.with(this)
                .load(teaser.staticTeaser?.url)
                .apply(requestOptions)
                .listener(object : RequestListener<Drawable> {
                    // A failed image load closes the teaser as if the user had tapped. Returning
                    // false still lets Glide handle the failure on the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        closeTeaser()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the drawable into the view as usual.
                        return false
                    }

                })
                .into(teaserImageView)
        }
        teaserImageView.post(imageLoadRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The bottom bar is hidden only while the teaser is shown. When the flag is set, the
        // fragment is already popping, so it is left alone.
        if (!hasBeenDisplayed) {
            (activity as AdvancedNavigationActivity).showBottomBar(false)
        }
    }

    override fun onDestroyView() {
        // Cancels a posted load that has not run yet, so it never touches a view that is gone.
        teaserImageView.removeCallbacks(imageLoadRunnable)
        // The screens this host shows after a teaser do not show the bar again themselves.
        (activity as? AdvancedNavigationActivity)?.showBottomBar(true)
        super.onDestroyView()
    }

    protected open fun closeTeaser() {
        val disposable = Completable.defer {
            // The flag is set first, on the io thread, so it is in place even if saving fails.
            currentArguments.putBoolean(HAS_BEEN_DISPLAYED_KEY, true)
            // The node is saved only when its teaser is not yet marked; otherwise the step
            // completes at once with nothing to write.
            if (node.teaser?.hasBeenDisplayed != true) {
                node.teaser = node.teaser?.copy(hasBeenDisplayed = true)
                ApplicationManager.getInstance().offersManager.saveNode(node)
            } else {
                Completable.complete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = {
                    if (node.tile == NodeTile.CORNER) {
                        goToCorner()
                    } else if (node.tile == NodeTile.OFFER) {
                        val offer = node.offer
                        // An offer that skips its detail page goes straight to its shop URL for
                        // logged-in users. Other users get the login alert and stay on the teaser.
                        // Without a URL, or without skipDetail, the offer screen opens.
                        if(offer?.skipDetail == true) {
                            val eShop = offer.eShop
                            if(eShop?.url != null) {
                                if (ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
                                    goToWebView(eShop.url!!, eShop.navbarHidden)
                                } else {
                                    AlertHelper.showMustLogInAlert(requireActivity())
                                }
                            } else {
                                goToOffer()
                            }
                        } else {
                            goToOffer()
                        }
                    }
                }
            )
        disposable.addTo(compositeDisposable)
    }

    // Corners and offers open in the current node screen, which pages through both; the teaser
    // has just been shown, so that screen does not show it again. The closed teaser leaves the
    // back stack, so coming back skips it as before.
    protected open fun goToCorner() {
        startActivity(NodeActivity.newIntent(requireContext(), node.id!!, TrackingSource.fromEventSource(trackingSource.eventSource), showTeaserIfExist = false))
        navController.popBackStack()
    }

    protected open fun goToOffer(){
        startActivity(NodeActivity.newIntent(requireContext(), node.id!!, TrackingSource.fromEventSource(trackingSource.eventSource), showTeaserIfExist = false))
        navController.popBackStack()
    }

    protected open fun goToWebView(url: String, hideToolbar: Boolean) {
        // The shop's navbarHidden flag picks the configuration without a toolbar.
        val webviewConfiguration = if (hideToolbar) WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR else WebViewConfiguration.ESHOP
        startActivity(WebViewActivity.newIntent(requireContext(), webviewConfiguration, url))
        // Like the other routes, this pops the teaser so going back does not show it again.
        navController.popBackStack()
    }

    protected open fun displayButton() {
        // Falls back to the default label when the teaser's button text is null or empty.
        val buttonText = teaser.teaserButton?.text.takeIf { it.isNullOrEmpty().not() } ?: getString(
            R.string.teaser_offer_button
        )

        with(closeTeaserButton) {
            setText(buttonText)
            visibility = View.VISIBLE
            alpha = 0f
            // The button fades in over 1000 ms after a 500 ms delay, so it is fully visible about
            // 1.5 s after display.
            animate()
                .alpha(1f)
                .setDuration(1000)
                .setStartDelay(500)
                .setListener(object : AnimatorListenerAdapter() {
                    // Click handlers are attached only when the fade ends, so taps during the fade
                    // do nothing. Looking the views up through view? skips this if the view is
                    // already gone.
                    override fun onAnimationEnd(animation: Animator?) {
                        view?.findViewById<View>(R.id.closeTeaserButton)?.setOnClickListener {
                            closeTeaser()
                        }
                        view?.findViewById<View>(R.id.teaserImageView)?.setOnClickListener {
                            closeTeaser()
                        }
                    }
                })
                .start()
        }
    }

    @LayoutRes
    override fun getLayout(): Int {
        return R.layout.fragment_teaser
    }

    /**
     * Hook for subclasses. It runs after the image load is posted and before the button is shown,
     * and does nothing here.
     */
    protected open fun showExtraContent() {
        // nothing
    }
}
