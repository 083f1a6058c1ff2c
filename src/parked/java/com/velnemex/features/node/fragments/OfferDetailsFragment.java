/*
 * Shows one offer's detail screen and acts as the view half of a presenter pair. onViewCreated
 * reads the node id and tracking source from the navigation arguments and builds an
 * OfferDetailsPresenter with them. From then on the presenter drives the screen through the
 * IOfferDetailView callbacks. showContent turns each page section on or off according to which
 * parts of the data are non-null, and wires click handlers that either navigate through the
 * NavController or call back into the presenter. Lifecycle observers and the activity-result
 * subscription are set up in onCreateView and undone in onDestroyView, while the nav controller,
 * state bar animator and presenter are only usable once onViewCreated has run.
 */
package com.velnemex.features.node.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.velnemex.NavMainDirections;
import com.velnemex.R;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.managers.DeepLinkListener;
import com.velnemex.core.models.entities.notifications.Deeplink;
import com.velnemex.core.models.entities.notifications.TrackingSource;
import com.velnemex.core.models.entities.settings.WebViewConfiguration;
import com.velnemex.core.models.entities.tracking.Event;
import com.velnemex.core.models.validation.DataRefreshingState;
import com.velnemex.core.models.validation.PermissionStatus;
import com.velnemex.core.stores.DataStore;
import com.velnemex.extensions.NavControllerExtensionKt;
import com.velnemex.extensions.StoreAvailabilityExtensionKt;
import com.velnemex.features.commons.activities.BaseActivity;
import com.velnemex.features.commons.activities.ZoomableImageActivity;
import com.velnemex.features.commons.adapters.SlideShowListener;
import com.velnemex.features.commons.fragments.BaseFragment;
import com.velnemex.features.commons.interfaces.LocationPermissionListener;
import com.velnemex.features.commons.views.DetailTextView;
import com.velnemex.features.commons.views.ExpandableLayout;
import com.velnemex.features.commons.views.IInAppStateBarAnimator;
import com.velnemex.features.commons.views.InAppStateBarAnimator;
import com.velnemex.features.commons.views.InAppStateBarView;
import com.velnemex.features.commons.views.MapOfferView;
import com.velnemex.features.commons.views.VelnemexTextView;
import com.velnemex.features.commons.views.WalletButton;
import com.velnemex.ui.feature.gamification.view.VelnemexClubUsabilityView;
import com.velnemex.features.home.activities.BottomNavigationActivity;
import com.velnemex.features.node.presenter.IOfferDetailView;
import com.velnemex.features.node.presenter.OfferDetailsPresenter;
import com.velnemex.features.node.views.OfferSlideShowView;
import com.velnemex.features.node.views.OfferTutorialView;
import com.velnemex.features.node.views.RefundProgressView;
import com.velnemex.features.node.views.WebStoreView;
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment;
import com.velnemex.features.optin.activity.GeolocationPreOptInActivity;
import com.velnemex.helpers.AlertHelper;
import com.velnemex.helpers.DeviceHelper;
import com.velnemex.helpers.PermissionsHelper;
import com.velnemex.helpers.analytics.TrackingHelper;
import com.velnemex.sparrow.atoms.AverageRatingView;
import com.velnemex.sparrow.atoms.PartiallyColoredTextView;
import com.velnemex.sparrow.atoms.VelnemexButton;
import com.velnemex.sparrow.extensions.DimensionExtensionKt;
import com.velnemex.sparrow.molecules.WarningView;
import com.velnemex.sparrow.organisms.OfferReviewsSampleView;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

public class OfferDetailsFragment extends BaseFragment
        implements IOfferDetailView, LocationPermissionListener {

    /**
     * Request code for opening the zoomable image. The activity-result subscription in
     * onCreateView matches on this value to turn the slideshow text back on.
     */
    private static final int REQUEST_CODE_ZOOMABLE_IMAGE = 134;

    /**
     * Start delay before the warning popup and the club usability view slide in. The duration
     * below is shared by both the slide-in and the slide-out animations.
     */
    private static final long ANIMATION_DIALOG_DELAY = 500;
    private static final long ANIMATION_DIALOG_DURATION = 400;

    /**
     * Builds the screen-view tracking event from the nodeId and headline navigation arguments,
     * parsing the argument bundle once for each value.
     */
    @Override
    public Event.Screen getTrackingScreenViewEvent() {
        return new Event.Screen.OfferInStore.OfferDetail(
                OfferDetailsFragmentArgs.fromBundle(getCurrentArguments()).getNodeId(),
                OfferDetailsFragmentArgs.fromBundle(getCurrentArguments()).getHeadline());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_offer_details;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The lifecycle observers are added after super.onCreateView returns, so the two
        // expandable layouts are expected to be bound by then. onDestroyView removes the same two
        // observers.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Expandable layouts observe the fragment lifecycle
        getLifecycle().addObserver(mConditionsParentWidget);
        getLifecycle().addObserver(mReadMoreParentWidget);

        // Only a BottomNavigationActivity host exposes the result subject. The zoomable image is
        // started for result on the activity, so its result reaches the activity and not this
        // fragment, which is why the fragment listens here. Errors are only printed, and the
        // subscription goes into the composite disposable.
        if (getActivity() instanceof BottomNavigationActivity) {
            Disposable getResultDisposable =
                    ((BottomNavigationActivity) getActivity())
                            .getActivityResultSubject()
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapCompletable(
                                    result -> {
                                        // getFirst() holds the request code. Results for any other
                                        // code complete at once, so they leave the slideshow
                                        // untouched and the stream keeps running.
                                        if (result.getFirst() == REQUEST_CODE_ZOOMABLE_IMAGE) {
                                            // Re-show slideShow text when zoomable image activity closing
                                            return mOfferSlideShowView.showTextEnabled(true);
                                        }
                                        return Completable.complete();
                                    })
                            .subscribe(() -> {}, Throwable::printStackTrace);
            getCompositeDisposable().add(getResultDisposable);
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every navigation callback in this class uses this controller, so nothing may navigate
        // before onViewCreated has run.
        mNavController = Navigation.findNavController(view);
        // updateInAppStateBar dereferences this animator without a null check. It is valid only
        // from here until onDestroyView clears it.
        mInAppStateBarAnimator = new InAppStateBarAnimator(mInAppStateBarView, mScrollView);

        long nodeId = OfferDetailsFragmentArgs.fromBundle(getCurrentArguments()).getNodeId();
        TrackingSource trackingSource =
                OfferDetailsFragmentArgs.fromBundle(getCurrentArguments()).getSource();

        // The presenter is created and notified only after the nav controller and the animator are
        // set. Any view callback it triggers therefore finds both already in place.
        mPresenter = new OfferDetailsPresenter(
                this,
                nodeId,
                trackingSource,
                ApplicationManager.getInstance().getOffersManager());
        mPresenter.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told about every resume, not just the first one. With a
        // bottom-navigation host, the bottom bar is shown again each time the screen returns to
        // the foreground.
        mPresenter.onViewResumed();

        if (getActivity() instanceof BottomNavigationActivity)
            ((BottomNavigationActivity) getActivity()).showBottomBar(true, 0);
    }

    @Override
    public Completable intializeMap(long offerId) {
        // The map view field can be null, in which case the method returns an already-completed
        // Completable. A presenter chain that waits on map setup then goes on without a map.
        if (mMapOfferView != null) return mMapOfferView.initializeMap(offerId, this);
        else return Completable.complete();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped first, while the views still exist. The pending state bar
        // animation is then cancelled and the animator dropped, so updateInAppStateBar must not be
        // called after this point. The observers are removed before super tears the view down.
        mPresenter.onViewDestroyed();
        if (mInAppStateBarAnimator != null) {
            mInAppStateBarAnimator.cancel();
            mInAppStateBarAnimator = null;
        }
        getLifecycle().removeObserver(mConditionsParentWidget);
        getLifecycle().removeObserver(mReadMoreParentWidget);
        super.onDestroyView();
    }

    @Override
    public void showContent(IOfferDetailView.Data data) {
        // Each section below follows the same rule: when its part of the data is present it
        // becomes visible and configured, and when it is null the section is set to GONE. Calling
        // this again with new data therefore re-decides every section.
        mHeadlineTextView.setVisibility(View.VISIBLE);
        mHeadlineTextView.setText(data.getHeadline().getText());

        if (data.getSlideShow() != null) {
            mOfferSlideShowView.setVisibility(View.VISIBLE);
            // The slideshow gets the shared slideShowListener, so tapping an image starts the zoom
            // flow defined at the end of the class.
            mOfferSlideShowView.initSlideShow(
                    data.getSlideShow().getNode(),
                    slideShowListener,
                    data.getSlideShow().getUsabilityAnimations());
        } else {
            mOfferSlideShowView.setVisibility(View.GONE);
        }

        if (data.getReusability() != null) {
            mReusableCountdownLinearLayout.setVisibility(View.VISIBLE);
            mReusableCountdownTextView.setText(data.getReusability().getCountdown());
        } else {
            mReusableCountdownLinearLayout.setVisibility(View.GONE);
        }

        // The average rating lives inside the description container, so a rating is shown only
        // when a description exists.
        if (data.getDescription() != null) {
            mDescriptionContainer.setVisibility(View.VISIBLE);
            mDescriptionWidget.setContent(data.getDescription().getContent());

            if (data.getDescription().getHeader() != null) {
                mDescriptionWidget.setHeading(data.getDescription().getHeader());
            }

            if (data.getAverageRating() != null) {
                mAverageRatingView.setVisibility(View.VISIBLE);
                mAverageRatingView.configure(
                        data.getAverageRating().getAverageFormatted(),
                        data.getAverageRating().getReviewCountFormatted(),
                        R.drawable.ic_filled_star);
                mAverageRatingView.setOnClickListener(
                        v -> data.getAverageRating().getAction().invoke());
            } else {
                mAverageRatingView.setVisibility(View.GONE);
            }

            // The container's background depends on the refund section. With a description but no
            // refund progress the background is cleared, and with refund progress it gets the
            // bottom-border drawable.
            if (data.getRefundProgress() == null) {
                mDescriptionContainer.setBackground(null);
            } else {
                mDescriptionContainer.setBackgroundResource(R.drawable.background_default_border_bottom);
            }
        } else {
            mDescriptionContainer.setVisibility(View.GONE);
        }

        if (data.getRefundProgress() != null) {
            mRefundProgressWidget.setVisibility(View.VISIBLE);
            mRefundProgressWidget.setHeading(data.getRefundProgress().getHeader());
            // The renewable indicator receives two numbers, done iterations and maximum
            // iterations.
            mRefundProgressWidget.setRenewable(data.getRefundProgress().getDoneIterations(), data.getRefundProgress().getMaxIterations());
            mRefundProgressWidget.setDescription(data.getRefundProgress().getContent());
            mRefundProgressWidget.setProgressBreakdowns(data.getRefundProgress());
        } else {
            mRefundProgressWidget.setVisibility(View.GONE);
        }

        // The Kotlin isVisible setter from core-ktx maps false to GONE, so a hidden wallet button
        // takes up no space.
        ViewKt.setVisible(mWalletButtonWidget, data.isWalletVisible());

        if (data.getNbClippedCouponFormatted() != null) {
            // The formatted count is used twice: once inside the localized label, and once on its
            // own with R.color.main as the part to color.
            mSelectionIndicator.configure(
                    getString(
                            R.string.offer_detail_number_of_selections_label,
                            data.getNbClippedCouponFormatted()),
                    data.getNbClippedCouponFormatted(),
                    R.color.main);
            mSelectionIndicator.setVisibility(View.VISIBLE);
        } else {
            mSelectionIndicator.setVisibility(View.GONE);
        }

        if (data.getMap() != null) {
            // The map fragment is attached before the map view is shown. Tapping the map opens the
            // shops screen for this offer's id and heading. Afterwards the presenter is told the
            // map is set up.
            mMapOfferView.getMapFragment(this);
            mMapOfferView.setVisibility(View.VISIBLE);
            mMapOfferView.setOnMapClickListener(
                    view ->
                            NavControllerExtensionKt.safeNavigate(
                                    mNavController,
                                    R.id.offerDetailsFragment,
                                    NavMainDirections.Companion.actionShops(
                                            data.getMap().getOfferId(),
                                            data.getMap().getOfferHeading())));
            mPresenter.onMapInitialized();

            // The store availability report exists only together with the map. When it is hidden
            // its listener is cleared, so a GONE view keeps no stale handler from earlier data.
            if (data.getMap().getDisplayStoreAvailabilityReport()) {
                mStoreAvailabilityReportClickableView.setOnClickListener(
                        data.getMap().getDisplayStoreAvailabilityReportListener());
                mStoreAvailabilityReportClickableView.setVisibility(View.VISIBLE);
            } else {
                mStoreAvailabilityReportClickableView.setOnClickListener(null);
                mStoreAvailabilityReportClickableView.setVisibility(View.GONE);
            }
        } else {
            // The map view is guarded for null here, the same way intializeMap guards it.
            if (mMapOfferView != null) {
                mMapOfferView.setVisibility(View.GONE);
            }
            mStoreAvailabilityReportClickableView.setOnClickListener(null);
            mStoreAvailabilityReportClickableView.setVisibility(View.GONE);
        }

        if (data.getSocial() != null) {
            mSocialWidget.setVisibility(View.VISIBLE);
            // The reviews sample takes its title and its all-reviews button label from string
            // resources. The review list and the button action come from the data.
            mSocialWidget.configure(
                    new OfferReviewsSampleView.Data(
                            getString(R.string.offer_detail_users_reviews_label),
                            data.getSocial().getReviews(),
                            getString(R.string.offer_detail_all_reviews_button),
                            data.getSocial().getAction()));
        } else {
            mSocialWidget.setVisibility(View.GONE);
        }

        if (data.getConditions() != null) {
            mConditionsParentWidget.setVisibility(View.VISIBLE);
            mConditionsWidget.setContent(data.getConditions().getContent());

            if (data.getConditions().getHeader() != null) {
                mConditionsWidget.setHeading(data.getConditions().getHeader());
            }

            // refreshView runs after the content and the optional heading are set, so the
            // expandable layout works from the new text.
            mConditionsParentWidget.refreshView();
            // The general conditions link always opens the CGU web view, with no URL and no title.
            // The specific-conditions link appears only when the data carries one.
            mConditionsLinkWidget.setOnClickListener(
                    v ->
                            NavControllerExtensionKt.safeNavigate(
                                    mNavController,
                                    R.id.offerDetailsFragment,
                                    NavMainDirections.Companion.actionWebView(
                                            WebViewConfiguration.CGU, null, null)));

            if (data.getConditions().getLink() != null) {
                mSpecificConditionsLinkWidget.setText(data.getConditions().getLink().getLabel());
                mSpecificConditionsLinkWidget.setOnClickListener(
                        v -> data.getConditions().getLink().getAction().invoke());
                mSpecificConditionsLinkWidget.setVisibility(View.VISIBLE);
            } else {
                mSpecificConditionsLinkWidget.setVisibility(View.GONE);
            }
        } else {
            // The specific-conditions link is hidden together with the conditions block, so it
            // never shows without its parent section.
            mConditionsParentWidget.setVisibility(View.GONE);
            mSpecificConditionsLinkWidget.setVisibility(View.GONE);
        }

        if (data.getDateConditions() != null) {
            mDateConditionsWidget.setVisibility(View.VISIBLE);
            mDateConditionsWidget.setContent(data.getDateConditions().getContent());

            if (data.getDateConditions().getHeader() != null) {
                mDateConditionsWidget.setHeading(data.getDateConditions().getHeader());
            }
        } else {
            mDateConditionsWidget.setVisibility(View.GONE);
        }

        if (data.getWarning() != null) {
            mWarningWidget.setVisibility(View.VISIBLE);
            mWarningWidget.setContent(data.getWarning().getContent());

            if (data.getWarning().getHeader() != null) {
                mWarningWidget.setHeading(data.getWarning().getHeader());
            }

            if (data.getWarning().getImage() != null) {
                mWarningWidget.setImageTop(data.getWarning().getImage());
            }
        } else {
            mWarningWidget.setVisibility(View.GONE);
        }

        // setY places the popup's top 400 dp below its parent's top. Animating translationY to 0
        // then brings it back to its laid-out position after 500 ms, over 400 ms with
        // deceleration.
        if (data.getWarningDialog() != null) {
            mWarningPopup.configure(
                    data.getWarningDialog().getHeading(),
                    data.getWarningDialog().getImageUrl(),
                    data.getWarningDialog().getContent());
            mWarningPopup.setVisibility(View.VISIBLE);
            mWarningPopup.setY(DimensionExtensionKt.fromDpToPx(400));
            mWarningPopup
                    .animate()
                    .setDuration(ANIMATION_DIALOG_DURATION)
                    .setStartDelay(ANIMATION_DIALOG_DELAY)
                    .setInterpolator(new DecelerateInterpolator())
                    .translationY(0);
            // Tapping the popup slides it down by its own height, with acceleration, and sets it
            // to GONE when the animation ends. The null check covers the case where the field was
            // cleared before the animation finished.
            mWarningPopup.setOnClickListener(
                    v ->
                            mWarningPopup
                                    .animate()
                                    .setDuration(ANIMATION_DIALOG_DURATION)
                                    .setInterpolator(new AccelerateInterpolator())
                                    .translationY(mWarningPopup.getHeight())
                                    .setListener(
                                            new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    if (mWarningPopup != null) {
                                                        mWarningPopup.setVisibility(View.GONE);
                                                    }
                                                }
                                            }));
        } else {
            mWarningPopup.setVisibility(View.GONE);
        }

        if (data.getUsability() != null) {
            // The usability view gets the same 400 dp start position and the same slide-in timing
            // as the warning popup.
            mVelnemexClubUsabilityView.configure(
                    data.getUsability().getGoalName(),
                    data.getUsability().getGoalColor());
            mVelnemexClubUsabilityView.setY(DimensionExtensionKt.fromDpToPx(400));
            mVelnemexClubUsabilityView.setVisibility(View.VISIBLE);
            mVelnemexClubUsabilityView
                    .animate()
                    .setDuration(ANIMATION_DIALOG_DURATION)
                    .setStartDelay(ANIMATION_DIALOG_DELAY)
                    .setInterpolator(new DecelerateInterpolator())
                    .translationY(0);
            // Both handlers are Kotlin function types, so each lambda returns Unit.INSTANCE.
            // Cancel slides the view out by its height and then hides it.
            mVelnemexClubUsabilityView.onCancelButtonClicked(
                    () -> {
                        mVelnemexClubUsabilityView
                                .animate()
                                .setDuration(ANIMATION_DIALOG_DURATION)
                                .setInterpolator(new AccelerateInterpolator())
                                .translationY(mVelnemexClubUsabilityView.getHeight())
                                .setListener(
                                        new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (mVelnemexClubUsabilityView != null) {
                                                    mVelnemexClubUsabilityView.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                        return Unit.INSTANCE;
                    });
            // The gamification deep link opens only when the host activity implements
            // DeepLinkListener. With any other host the button does nothing.
            mVelnemexClubUsabilityView.onActionButtonClicked(
                    () -> {
                        if (getActivity() instanceof DeepLinkListener) {
                            ((DeepLinkListener) getActivity())
                                    .openDeepLink(new Deeplink.GamificationHome());
                        }
                        return Unit.INSTANCE;
                    });
        } else {
            mVelnemexClubUsabilityView.setVisibility(View.GONE);
        }

        if (data.getReadMore() != null) {
            mReadMoreParentWidget.setVisibility(View.VISIBLE);
            mReadMoreWidget.setContent(data.getReadMore().getContent());

            if (data.getReadMore().getHeader() != null) {
                mReadMoreWidget.setHeading(data.getReadMore().getHeader());
            }

            // As with the conditions section, the expandable layout is refreshed after its content
            // and heading have changed.
            mReadMoreParentWidget.refreshView();
        } else {
            mReadMoreParentWidget.setVisibility(View.GONE);
        }

        IOfferDetailView.TutorialData tutorialData = data.getTutorial();
        if (tutorialData != null) {
            mOfferTutorialView.setTutorialType(tutorialData.getTutorialType());
            mOfferTutorialView.setVisibility(View.VISIBLE);
        } else {
            mOfferTutorialView.setVisibility(View.GONE);
        }

        if (data.getWebStore() != null) {
            mWebStoreView.setVisibility(View.VISIBLE);
            mWebStoreView.configure(data.getWebStore().getWebStoreList());
        } else {
            mWebStoreView.setVisibility(View.GONE);
        }

        if (data.getButton() != null) {
            // Reserves bottom padding equal to the button height plus the normal spacing. For
            // example, heights of 48 and 16 pixels give a bottom padding of 64 pixels.
            mOfferDetailsContainer.setPadding(
                    0,
                    0,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.velnemex_button_height)
                            + getResources().getDimensionPixelSize(R.dimen.spacing_normal));
            mEShopButton.setVisibility(View.VISIBLE);
            mEShopButton.setText(data.getButton().getLabel());
            mEShopButton.setIcon(R.drawable.ic_eshop_small);
            mEShopButton.setOnClickListener(
                    v -> {
                        // The checks run in order: a session is required first, then network. Each
                        // failure shows its own alert and stops before any navigation.
                        if (!DataStore.sessionExist()) {
                            AlertHelper.showMustLogInAlert(getActivity());
                            return;
                        }
                        if (!DeviceHelper.isNetworkAvailable()) {
                            AlertHelper.showNoNetworkPopup(getContext())
                                    .subscribe(() -> {}, Throwable::printStackTrace);
                            return;
                        }
                        // The eShop's navbarHidden flag picks the web view configuration without a
                        // toolbar; otherwise the standard eShop configuration is used. The eShop
                        // URL is passed along with it.
                        WebViewConfiguration webViewConfiguration =
                                data.getButton().getEShop().getNavbarHidden()
                                        ? WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR
                                        : WebViewConfiguration.ESHOP;
                        NavDirections navDirections =
                                NavMainDirections.Companion.actionWebView(
                                        webViewConfiguration,
                                        data.getButton().getEShop().getUrl(),
                                        null);
                        NavControllerExtensionKt.safeNavigate(
                                mNavController, R.id.offerDetailsFragment, navDirections);
                    });
        } else {
            mEShopButton.setVisibility(View.GONE);
        }

        // The outer container is revealed only after every section has been configured, so a
        // half-filled page is never shown.
        mOfferDetailsFragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPreOptInLocation() {
        // The pre-opt-in screen opens only while the location permission is still NOT_DETERMINED.
        // A permission that was already granted or refused leads to nothing here.
        if (PermissionsHelper.checkLocationPermission(getActivity())
                == PermissionStatus.NOT_DETERMINED) {
            startActivity(GeolocationPreOptInActivity.newIntent(getActivity()));
        }
    }

    @Override
    public void popBackStack() {
        mNavController.popBackStack();
    }

    @Override
    public void updateWallet(IOfferDetailView.WalletData data) {
        // Each update re-enables the button and ends its loading state. This reverses what the
        // click handler below did before calling the presenter.
        mWalletButtonWidget.setEnabled(true);
        mWalletButtonWidget.setLoading(false);
        mWalletButtonWidget.setIsInWallet(data.isInWallet());
        // Anonymous users only get the login alert. For everyone else, the click disables the
        // button and shows loading, then unclips if the offer is in the wallet or clips it if not.
        // The captured data decides which action runs, so the presenter must call updateWallet
        // again for the next click to do the opposite.
        if (data.isAnonymous()) {
            mWalletButtonWidget.setOnClickListener(
                    v -> AlertHelper.showMustLogInAlert(getActivity()));
        } else {
            mWalletButtonWidget.setOnClickListener(
                    v -> {
                        mWalletButtonWidget.setEnabled(false);
                        mWalletButtonWidget.setLoading(true);
                        if (data.isInWallet()) {
                            mPresenter.onUnClipOffer();
                        } else {
                            mPresenter.onClipOffer();
                        }
                    });
        }
    }

    @Override
    public void updateInAppStateBar(DataRefreshingState state) {
        mInAppStateBarAnimator.update(state);
    }

    @Override
    public void goToOfferReviews(
            long offerId,
            Long reviewId,
            OfferReviewsFragment.Source source,
            String headline,
            String subHeadline) {
        // The navigation argument is a primitive long, so a null reviewId is passed as -1L.
        NavControllerExtensionKt.safeNavigate(
                mNavController,
                R.id.offerDetailsFragment,
                NavMainDirections.Companion.actionOfferReviews(
                        offerId,
                        source,
                        reviewId == null ? -1L : reviewId.longValue(),
                        headline,
                        subHeadline));
    }

    @Override
    public void goToWebStore(String url) {
        // Web store links open in the ESHOP_WEBSTORE web view with the given URL and no title.
        NavDirections navDirections =
                NavMainDirections.Companion.actionWebView(
                        WebViewConfiguration.ESHOP_WEBSTORE, url, null);
        NavControllerExtensionKt.safeNavigate(mNavController, R.id.offerDetailsFragment, navDirections);
    }

    @Override
    public void goToSpecificConditionsWebsite(String specificConditionsUrl, String headline) {
        // Unlike the web store, this web view also receives the headline as its title.
        NavControllerExtensionKt.safeNavigate(
                mNavController,
                R.id.offerDetailsFragment,
                NavMainDirections.Companion.actionWebView(
                        WebViewConfiguration.SPECIFIC_CONDITIONS, specificConditionsUrl, headline));
    }

    @Override
    public void onLocationPermission(boolean isLocationPermissionGranted) {
        // Only forwards the permission result to the presenter, which decides what to do with it.
        mPresenter.onLocationPermission(isLocationPermissionGranted);
    }

    @Override
    public void showStoreAvailabilityReport(long offerId) {
        // The report starts only with a bottom-navigation host. The click is logged first, then
        // the report starts, and the cast relies on BottomNavigationActivity being a BaseActivity.
        if (getActivity() instanceof BottomNavigationActivity) {
            TrackingHelper.INSTANCE.logEvent(
                    Event.Action.OfferInStore.ClickOnReportAProblem.INSTANCE);
            StoreAvailabilityExtensionKt.startStoreAvailabilityReport(
                    (BaseActivity) getActivity(), offerId);
        }
    }

    /**
     * All three are set in onViewCreated. The state bar animator is also cancelled and nulled in
     * onDestroyView.
     */
    private NavController mNavController;
    private IInAppStateBarAnimator mInAppStateBarAnimator;
    private OfferDetailsPresenter mPresenter;

    /**
     * Each field below is annotated for ButterKnife binding to the view with the given layout id.
     * showContent decides which of these views are visible.
     */
    @BindView(R.id.slideshow_widget)
    OfferSlideShowView mOfferSlideShowView;

    @BindView(R.id.selection_indicator)
    PartiallyColoredTextView mSelectionIndicator;

    @BindView(R.id.reusable_countdown_text_view)
    TextView mReusableCountdownTextView;

    @BindView(R.id.reusable_countdown_linear_layout)
    LinearLayout mReusableCountdownLinearLayout;

    @BindView(R.id.descriptions_widget)
    DetailTextView mDescriptionWidget;

    @BindView(R.id.averageRatingView)
    AverageRatingView mAverageRatingView;

    @BindView(R.id.offer_details_eshop_button)
    VelnemexButton mEShopButton;

    @BindView(R.id.descriptionContainer)
    LinearLayout mDescriptionContainer;

    @BindView(R.id.refund_progress_widget)
    RefundProgressView mRefundProgressWidget;

    @BindView(R.id.wallet_button_widget)
    WalletButton mWalletButtonWidget;

    @BindView(R.id.social_widget)
    OfferReviewsSampleView mSocialWidget;

    @BindView(R.id.conditions_widget)
    DetailTextView mConditionsWidget;

    @BindView(R.id.date_conditions)
    DetailTextView mDateConditionsWidget;

    @BindView(R.id.conditions_parent_widget)
    ExpandableLayout mConditionsParentWidget;

    @BindView(R.id.conditions_link_widget)
    VelnemexTextView mConditionsLinkWidget;

    @BindView(R.id.specific_conditions_link_widget)
    VelnemexTextView mSpecificConditionsLinkWidget;

    @BindView(R.id.warning_view)
    WarningView mWarningPopup;

    @BindView(R.id.warning_widget)
    DetailTextView mWarningWidget;

    @BindView(R.id.usability_view)
    VelnemexClubUsabilityView mVelnemexClubUsabilityView;

    @BindView(R.id.read_more_widget)
    DetailTextView mReadMoreWidget;

    @BindView(R.id.read_more_parent_widget)
    ExpandableLayout mReadMoreParentWidget;

    @BindView(R.id.map_widget)
    MapOfferView mMapOfferView;

    @BindView(R.id.tutorial_widget)
    OfferTutorialView mOfferTutorialView;

    @BindView(R.id.web_store_widget)
    WebStoreView mWebStoreView;

    @BindView(R.id.in_app_state_bar_view)
    InAppStateBarView mInAppStateBarView;

    @BindView(R.id.offer_details_container)
    ConstraintLayout mOfferDetailsContainer;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.headline_text_view)
    TextView mHeadlineTextView;

    @BindView(R.id.container)
    View mOfferDetailsFragmentContainer;

    @BindView(R.id.store_availability_report_clickable_view)
    View mStoreAvailabilityReportClickableView;

    /**
     * Tapping a slide first hides the slideshow text. Only after that completes does it ask the
     * presenter for the picture list on the io scheduler, and Single.defer delays that call until
     * then. Back on the main thread it opens the zoomable image at the tapped slide, with a
     * shared-element transition keyed on the tapped view's transition name. The matching activity
     * result turns the text back on, and any error goes to showErrorState.
     */
    private SlideShowListener slideShowListener =
            new SlideShowListener() {
                @Override
                public void onImageClicked(View view, String pictureUrl, int slideNumber) {
                    Disposable disposable =
                            mOfferSlideShowView
                                    .showTextEnabled(false)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(Schedulers.io())
                                    .andThen(
                                            Single.defer(
                                                    () -> mPresenter.onSlideShowImageClicked()))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            pictureUrlList -> {
                                                ActivityOptionsCompat options =
                                                        ActivityOptionsCompat
                                                                .makeSceneTransitionAnimation(
                                                                        getActivity(),
                                                                        view,
                                                                        ViewCompat
                                                                                .getTransitionName(
                                                                                        view));
                                                Intent intent =
                                                        ZoomableImageActivity.Companion.newIntent(
                                                                getActivity(),
                                                                pictureUrlList,
                                                                slideNumber);
                                                ActivityCompat.startActivityForResult(
                                                        getActivity(),
                                                        intent,
                                                        REQUEST_CODE_ZOOMABLE_IMAGE,
                                                        options.toBundle());
                                            },
                                            error -> showErrorState(error));
                    getCompositeDisposable().add(disposable);
                }
            };
}
