/*
 * Plays a video teaser over the image teaser it extends, inflating a video container from a stub
 * once the view exists. The first showExtraContent call loads the teaser's video URL and waits for
 * the player to be prepared; it then sizes the layout, cross-fades the image out and a black
 * background in, and starts playback. Finishing or closing the video fades the image back in
 * through switchToImage. Between onResume and onPause, back presses from an
 * AdvancedNavigationActivity log the playback position as PREVIOUS; closing logs NEXT.
 */
package com.velnemex.features.node.fragments

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import com.velnemex.R
import com.velnemex.core.managers.analytics.AnalyticsEventAction
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.helpers.AnimationHelper
import com.velnemex.helpers.MetricsHelper
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.sparrow.atoms.VelnemexButton
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class AnimatedTeaserFragment : ImageTeaserFragment() {
    private var videoViewContainer: LinearLayout? = null
    private var videoView: VideoView? = null
    /**
     * A BehaviorSubject keeps the latest prepared MediaPlayer, so the delayed subscription in
     * showExtraContent still gets a prepare event that fired during the delay.
     */
    private val mediaPlayerPreparedSubject: BehaviorSubject<MediaPlayer> = BehaviorSubject.create()
    private var onBackPressedDisposable: Disposable? = null
    /**
     * Set once the video source and subscriptions are in place; after that, showExtraContent only
     * resumes playback.
     */
    private var isLaunched = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stub is inflated only while videoView is unset, which keeps a second inflate from
        // running on a view that already has the container.
        if (videoView == null) {
            videoViewContainer = requireView().findViewById<ViewStub>(R.id.videoStub).inflate() as LinearLayout
            videoView = (videoViewContainer?.findViewById<View>(R.id.video_view_teaser) as VideoView).apply {
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call the completion listener.
                setOnErrorListener { _, _, _ ->
                    true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        videoView?.start()
        val activity = activity ?: return
        (activity as? AdvancedNavigationActivity)?.let {
            // A new subscription is made on each resume and disposed in onPause, so back presses
            // are logged only while the fragment is resumed.
            onBackPressedDisposable = it.backPressedSubject.subscribe(
                {
                    logVideoView(AnalyticsEventAction.PREVIOUS)
                }, {
                    it.printStackTrace()
                }
            )
        }
    }

    override fun onPause() {
        videoView?.pause()
        onBackPressedDisposable?.takeIf { !it.isDisposed }?.dispose()
        super.onPause()
    }

    override fun showExtraContent() {
        super.showExtraContent()
        if (isLaunched) {
            videoView?.start()
        } else {
            // With no video view, isLaunched stays false, so a later call can still do the setup.
            val videoView = videoView ?: return
            isLaunched = true
            videoView.setOnPreparedListener {
                mediaPlayerPreparedSubject.onNext(it)
            }
            videoView.visibility = View.VISIBLE
            videoView.alpha = 0F
            videoView.setVideoURI(Uri.parse(teaser.videoTeaser?.url))
            videoView.setMediaController(null)
            // timeout starts counting when the chain is subscribed, and that count includes the
            // one-second delaySubscription. The player must therefore be prepared within about
            // five seconds of this call, or the error branch runs.
            compositeDisposable.add(
                mediaPlayerPreparedSubject
                    .delaySubscription(VIDEO_START_DELAY, TimeUnit.SECONDS)
                    .timeout(VIDEO_TIME_OUT, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Completing the subject after the first player ends the stream, so the
                        // layout and fade steps run at most once.
                        mediaPlayerPreparedSubject.onComplete()
                        manageVideoViewLayout(it)
                    }
                    .flatMapCompletable {
                        // Both 500 ms fades run in parallel, and ignoreElements finishes when both
                        // have ended.
                        AnimationHelper.launchTransition(requireView().findViewById<ImageView>(R.id.teaserImageView), R.anim.fade_out, 0L, 500)
                            .mergeWith(AnimationHelper.launchTransition(requireView().findViewById<View>(R.id.blackBackgroundView), R.anim.fade_in, 0L, 500))
                            .ignoreElements()
                            .doOnComplete {
                                // The alpha stays 0 until the cross-fade ends, so the video
                                // appears only over the black background.
                                videoView.alpha = 1F
                                videoView.start()
                                // The close button is raised above the now-visible video, and its
                                // parent is laid out and redrawn so the new drawing order shows.
                                requireView().findViewById<VelnemexButton>(R.id.closeTeaserButton).bringToFront()
                                requireView().findViewById<VelnemexButton>(R.id.closeTeaserButton).parent.requestLayout()
                                (requireView().findViewById<VelnemexButton>(R.id.closeTeaserButton).parent as View).invalidate()
                            }
                    }
                    .subscribe(
                        { },
                        {
                            if (it is TimeoutException) {
                                try {
                                    videoView.stopPlayback()
                                } catch (exception: IllegalStateException) {
                                    exception.printStackTrace()
                                }
                            } else {
                                it.printStackTrace()
                            }
                        }
                    )
            )
            // When playback ends, the back-press subscription is dropped, so later back presses
            // are no longer logged as video closes.
            videoView.setOnCompletionListener {
                onBackPressedDisposable?.takeIf { !it.isDisposed }?.dispose()
                switchToImage()
            }
            videoView.requestFocus()
        }
    }

    private fun switchToImage() {
        compositeDisposable.add(
            Flowable.defer {
                videoViewContainer?.isInvisible = true
                AnimationHelper.launchTransition(requireView().findViewById<ImageView>(R.id.teaserImageView), R.anim.fade_in, 0L, 500)
            }
                .mergeWith(AnimationHelper.launchTransition(requireView().findViewById<View>(R.id.blackBackgroundView), R.anim.fade_out, 0L, 500))
                .ignoreElements()
                .subscribe(
                    { },
                    { it.printStackTrace() }
                )
        )
    }

    override fun closeTeaser() {
        // The current position is logged before playback is stopped and hidden.
        logVideoView(AnalyticsEventAction.NEXT)
        try {
            videoView?.stopPlayback()
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }
        videoView?.isInvisible = true
        switchToImage()
        super.closeTeaser()
    }

    private fun manageVideoViewLayout(mp: MediaPlayer) {
        if (videoViewContainer != null && videoView != null) {
            val containerHeight = videoViewContainer!!.measuredHeight
            val buttonHeight = requireView().findViewById<VelnemexButton>(R.id.closeTeaserButton).measuredHeight
            // The ratio is the usable height over the screen width. For example, (1400 − 200) /
            // 1080 ≈ 1.11. A 1920×1080 video gives 0.5625, so it fits: it is centred and anchored
            // above the label. A 1080×1920 video gives 1.78, so it is pinned to the top with no
            // constraint change.
            val availableRatio = (containerHeight - buttonHeight).toDouble() / MetricsHelper.getScreenWidth()
            // If videoWidth is 0, this gives Infinity or NaN. With NaN, both comparisons are
            // false, so gravity is CENTER with no constraint change.
            val video = mp.videoHeight.toDouble() / mp.videoWidth
            if (video <= availableRatio) {
                // video fits the available space: anchor the container's bottom to the label's top
                val constraintSet = ConstraintSet()
                constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.teaser_base_main_layout))
                constraintSet.connect(videoViewContainer!!.id, ConstraintSet.BOTTOM, R.id.teaserAnimatedCategoryLabel, ConstraintSet.TOP, 0)
                constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.teaser_base_main_layout))
            }
            videoView!!.layoutParams = (videoView!!.layoutParams as LinearLayout.LayoutParams).apply {
                gravity = if (video > availableRatio) {
                    Gravity.TOP
                } else {
                    Gravity.CENTER
                }
            }
        }
    }

    /**
     * Requires node.id to be non-null. Nothing is logged when there is no video view.
     */
    private fun logVideoView(analyticsEventAction: AnalyticsEventAction) {
        videoView?.let {
            trackingHelper.logEvent(
                TrackingEventType.Action.OfferInStore.TeaserVideoDidClosed(
                    node.id!!,
                    it.currentPosition,
                    analyticsEventAction.getName()
                )
            )
        }
    }

    companion object {
        /**
         * Both values are in seconds, as used by delaySubscription and timeout.
         */
        const val VIDEO_START_DELAY = 1L
        const val VIDEO_TIME_OUT = 5L
    }
}
