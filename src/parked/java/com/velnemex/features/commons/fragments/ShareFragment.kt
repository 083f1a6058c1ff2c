/*
 * Runs a sharing screen that reads a Share from its arguments, hands it to a SharePresenter and
 * then carries out the presenter's IShareView calls. The presenter is built in onCreateView and
 * used from onViewCreated onward, so every later call relies on that order. Each share action
 * builds an Rx chain that prepares an intent on the io scheduler and starts the activity on the
 * main thread. Every subscription is added to compositeDisposable, which comes from BaseFragment.
 */
package com.velnemex.features.commons.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.velnemex.R
import com.velnemex.core.errors.ImageNotAvailableException
import com.velnemex.core.errors.NoNetworkException
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.share.Share
import com.velnemex.core.models.entities.share.ThirdPartyApp
import com.velnemex.extensions.showFacebookSharingDialog
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.ShareButtonBinder
import com.velnemex.features.commons.presenters.IShareView
import com.velnemex.features.commons.presenters.SharePresenter
import com.velnemex.helpers.DeviceHelper
import com.velnemex.helpers.IShareIntentProvider
import com.velnemex.helpers.ImageHelper
import com.velnemex.helpers.ShareIntentProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.parceler.Parcels

class ShareFragment : BaseFragment(), IShareView {

    /**
     * This is assigned only in onCreateView, and only when arguments exist. Every view callback
     * and click below reads it.
     */
    private lateinit var presenter: SharePresenter
    /**
     * The field is typed by the interface but holds the ShareIntentProvider object, so every
     * intent built below comes from that one provider.
     */
    private val shareIntentHelper: IShareIntentProvider = ShareIntentProvider
    /**
     * Each cell type is mapped to the binder that draws it. showContent passes this map to
     * MultiTypeRecyclerViewAdapter, so any cell type missing here has no binder in the list.
     */
    private val binders = mapOf(
        CellType.SHARE_BUTTON to ShareButtonBinder()
    )

    companion object {
        val NAME = ShareFragment::class.java.simpleName

        // This value is in seconds and bounds the whole Instagram image download.
        private const val TIMEOUT_SHARE_IMAGE_DOWNLOAD = 10L
        private const val SHARE_KEY = "SHARE_KEY"

        // The Share is stored in the fragment's arguments before the fragment is attached, which
        // is where onCreateView looks for it.
        fun newInstance(share: Share): ShareFragment {
            return ShareFragment().apply {
                arguments = currentArguments.apply {
                    // Share is wrapped with Parceler to fit into the Bundle. It is read back with
                    // Parcels.unwrap in onCreateView under the same key.
                    putParcelable(SHARE_KEY, Parcels.wrap(share))
                }
            }
        }
    }

    /**
     * Inflation is left to BaseFragment, which takes the layout from getLayout. This override only
     * adds the argument check and builds the presenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val arguments = this.arguments

        // Without arguments there is no Share to present, so the hosting activity is closed and no
        // presenter is built.
        if (arguments == null) {
            goToBack()
        } else {
            // The parcelable stored under SHARE_KEY is unwrapped back into the Share that
            // newInstance wrapped.
            val presenterShare = Parcels.unwrap<Share>(arguments.getParcelable(SHARE_KEY))
            presenter = SharePresenter(this, presenterShare)
        }

        return view
    }

    /**
     * BaseFragment inflates this layout resource. It has to contain the outline text view and the
     * recycler view that are looked up by id below.
     */
    override fun getLayout(): Int {
        return R.layout.fragment_share
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set before presenter.onViewCreated runs, so the list is ready when
        // the presenter calls showContent.
        val shareRecyclerView = requireView().findViewById<RecyclerView>(R.id.shareFragmentRecyclerView)
        shareRecyclerView.layoutManager = LinearLayoutManager(shareRecyclerView.context)
        // The list's own size does not depend on its items, so RecyclerView can skip relayout when
        // they change.
        shareRecyclerView.setHasFixedSize(true)

        presenter.onViewCreated()
    }

    /**
     * Clicks are forwarded to the presenter, which decides the action.
     */
    @OnClick
    fun onViewClicked() {
        presenter.onViewClicked()
    }

    /**
     * The outline text is filled and made visible, and the button list is rebuilt from the
     * presenter's data. Each call replaces the adapter.
     */
    override fun showContent(shareData: IShareView.ShareData) {
        requireView().findViewById<TextView>(R.id.shareFragmentOutlineTextView).apply {
            text = shareData.outLine
            visibility = View.VISIBLE
        }

        // Every button is a SHARE_BUTTON cell, which matches the single binder registered in
        // binders.
        val cellsList = shareData.buttonDataList.map {
            Pair(CellType.SHARE_BUTTON, it)
        }.toAndroidPairList()

        requireView().findViewById<RecyclerView>(R.id.shareFragmentRecyclerView).apply {
            adapter = MultiTypeRecyclerViewAdapter(binders, cellsList, null)
        }
    }

    /**
     * The text intent is built off the main thread and started on it. The chain handles only
     * success.
     */
    override fun shareOnMessage(message: String) {
        Single.fromCallable {
            // The default SMS app is looked up on io, and the text intent is aimed at that
            // package.
            DeviceHelper.getDefaultSmsPackage()
        }
            .subscribeOn(Schedulers.io())
            .map {
                shareIntentHelper.getShareTextIntent(message).apply {
                    `package` = it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::startActivity
            )
            .addTo(compositeDisposable)
    }

    /**
     * A NoNetworkException goes to the presenter so it can react. Any other error is thrown again
     * from onError.
     */
    override fun shareOnFacebook(link: String) {
        // The sharing dialog is UI, so this action runs on the main thread rather than on io.
        Completable.fromAction {
            showFacebookSharingDialog(link)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    when(it) {
                        is NoNetworkException -> {
                            presenter.onError(it)
                        }
                        else -> throw it
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Unlike the SMS and WhatsApp chains, a failure here is passed to showError, which shows the
     * fragment's error state.
     */
    override fun shareOnFacebookMessenger(message: String) {
        Single.fromCallable {
            shareIntentHelper.getShareTextIntent(message)
        }
            .subscribeOn(Schedulers.io())
            .map {
                it.apply {
                    // With no Messenger package the chain fails here, so startActivity is never
                    // called with an intent that has no target app.
                    `package` = presenter.getFacebookMessengerPackage() ?: throw Throwable()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::showError,
                onSuccess = ::startActivity
            )
            .addTo(compositeDisposable)
    }

    /**
     * The text intent is pinned to the fixed WhatsApp package name from ThirdPartyApp. Only
     * success is handled.
     */
    override fun shareOnWhatsApp(message: String) {
        Single.fromCallable {
            shareIntentHelper.getShareTextIntent(message)
        }
            .subscribeOn(Schedulers.io())
            .map {
                it.apply {
                    `package` = ThirdPartyApp.WhatsApp.packageName
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::startActivity
            )
            .addTo(compositeDisposable)
    }

    /**
     * The download must finish within TIMEOUT_SHARE_IMAGE_DOWNLOAD seconds. For example, a
     * download still running after 10 seconds fails with TimeoutException, which goes to
     * presenter.onError just as a missing image does. The image intent is built on io, and the
     * Instagram package is set on the main thread right before startActivity. Any other error is
     * thrown again.
     */
    override fun shareOnInstagram(imageUrl: String) {
        ImageHelper().downloadImageInCache(context, imageUrl)
            .subscribeOn(Schedulers.io())
            .timeout(TIMEOUT_SHARE_IMAGE_DOWNLOAD, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .map {
                // A null from get() means the image is gone, and the chain fails with
                // ImageNotAvailableException carrying the URL.
                it.get()?.let {
                    shareIntentHelper.getShareImageIntent(it)
                } ?: throw ImageNotAvailableException(imageUrl)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    when(it) {
                        is TimeoutException -> {
                            presenter.onError(it)
                        }
                        is ImageNotAvailableException -> {
                            presenter.onError(it)
                        }
                        else -> throw it
                    }
                },
                onSuccess = {
                    it.setPackage(ThirdPartyApp.Instagram.packageName)
                    startActivity(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The share manager builds the general sharing intent from the whole Share. The intent is
     * subscribed on io and then started on the main thread.
     */
    override fun goToMoreSharingApps(share: Share) {
        ApplicationManager.getInstance().shareManager.getSharingIntent(share)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::startActivity
            )
            .addTo(compositeDisposable)
    }

    /**
     * This closes the host activity. When the fragment is detached, activity is null and nothing
     * happens.
     */
    override fun goToBack() {
        activity?.finish()
    }

    /**
     * Errors are handed to BaseFragment's error state display.
     */
    override fun showError(throwable: Throwable) {
        showErrorState(throwable)
    }
}
