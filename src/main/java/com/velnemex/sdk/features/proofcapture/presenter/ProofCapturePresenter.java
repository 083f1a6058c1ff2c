package com.velnemex.sdk.features.proofcapture.presenter;

import android.util.Pair;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.managers.UploadStackManager;
import com.velnemex.sdk.core.model.receipt.ReceiptPicture;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sparrow.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base presenter for proof capture screens.
 *
 * Keeps the list of captured pictures, pushes them to the upload stack, and drives the toolbar,
 * the page indicator and the previous image banner of the view.
 *
 * @param <T> View bound to this presenter, implementing {@link ProofCaptureViewContract}.
 */
public abstract class ProofCapturePresenter<T extends ProofCaptureViewContract> extends BasePresenter<T> {

	/**
	 * Initial capacity of the picture list only; more pictures can still be added.
	 */
	private static final String TAG = "ProofCapturePresenter";
	private static final int RECEIPT_PICTURE_DEFAULT_SIZE = 10;

	/**
	 * Picture capture mode, with the MIME types it accepts and the analytics event it reports.
	 */
	public enum ProofCaptureType {
		FILE_CHOOSER_TYPE(new String[]{"image/*", "application/pdf"}, ShmAnalyticEvent.UPLOAD_FROM_FILE_SUBMIT),
		CAMERA_TYPE(new String[]{"image/*"}, ShmAnalyticEvent.PICTURE_FROM_GALLERY_SUBMIT);

		String[] mMimeTypes;
		ShmAnalyticEvent mEvent;

		ProofCaptureType(String[] mimeTypes, ShmAnalyticEvent event) {
			this.mMimeTypes = mimeTypes;
			this.mEvent = event;
		}

		public String[] getMimeTypes() {
			return mMimeTypes;
		}

		public ShmAnalyticEvent getEvent() {
			return mEvent;
		}
	}

	/** Capture mode for this instance. */
	protected ProofCaptureType mProofCaptureType;

	/** Proof configuration (e.g. whether multiple pictures are allowed). */
	protected ShmProofCaptureConfiguration mProofConfig;
	/** List of pictures/files added to the step, in user-added order. */
	protected List<Picture> mReceiptPictureList;
	/** Upload stack the pictures are pushed to. */
	private UploadStackManager mUploadStackManager;
	/** Height of the previous image banner. */
	private int mPreviousBannerHeight;
	private int mPreviewPositionOffset;
	/** Emits (page index, offset) so the banner visibility is recomputed asynchronously. */
	private BehaviorSubject<Pair<Integer, Float>> mPreviewBehaviorSubject;

	protected ProofCapturePresenter(T view, ShmProofCaptureConfiguration proofConfig, int previewPositionOffset, int bannerHeight, ProofCaptureType proofCaptureType) {
		super(view);
		this.mProofCaptureType = proofCaptureType;
		this.mProofConfig = proofConfig;
		this.mPreviewPositionOffset = previewPositionOffset;
		this.mPreviousBannerHeight = bannerHeight;
		// Requires the SDK to have a session when the presenter is built.
		this.mUploadStackManager = VelnemexSdk.getInstance().getSession().getUploadStackManager();
		this.mReceiptPictureList = new ArrayList<>(RECEIPT_PICTURE_DEFAULT_SIZE);
		this.mPreviewBehaviorSubject = BehaviorSubject.create();
		// Started in the constructor, after mView is set by super(view), so page moves made before
		// onViewCreated still reach the banner.
		startPreviousImageBannerSubscription();
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		updateToolbar();
		ProofCaptureViewContract.HeaderData headerData = new ProofCaptureViewContract.HeaderData();
		headerData.setCancelListener(view -> onCancelClicked());
		headerData.setButtonsStyle(SdkHeaderView.Style.LIGHT);

		mView.showHeader(headerData);

		// Single picture mode: no page indicator and no scrolling.
		if (!mProofConfig.getAllowMultiplePictures()) {
			mView.showIndicatorPageView(false);
			mView.disableScrolling();
		}

	}

	protected void onSubmitClicked() {
		ArrayList<Long> result = new ArrayList<>();
		for (Picture pic : mReceiptPictureList) {
			result.add(pic.getId());
		}
		mView.finishWithResult(result);
	}

	public void onCancelClicked() {
		mView.showAbandonPopup();
	}

	public void onRetryToTakePictureClicked(int remakePosition) {
		mView.replaceFile(remakePosition, mProofCaptureType);
	}

	/**
	 * The banner flag is set before the picture is added, so the first receipt picture gets false
	 * and every later one gets true.
	 */
	public void onPictureTaken(Picture picture, int pictureIndex) {
		// Every receipt picture after the first one is taken with the previous image banner.
		if(picture instanceof ReceiptPicture) {
			((ReceiptPicture)picture).setTakenWithBanner(!mReceiptPictureList.isEmpty());
		}
		mReceiptPictureList.add(picture);

		// The upload starts as soon as the picture is taken, before the user submits.
		mUploadStackManager.addPicture(picture);
		mUploadStackManager.upload(picture.getId());
		// Runs after the list add, so the toolbar and banner already see the new picture.
		addPicture(picture, pictureIndex);
	}

	protected void addPicture(Picture picture, int pictureIndex) {
		ProofCaptureViewContract.ProofPictureItemData data = new ProofCaptureViewContract.ProofPictureItemData();
		data.setPath(picture.getLocalStoragePath());
		data.setTimestamp(String.valueOf(System.currentTimeMillis()));
		if (picture instanceof ReceiptPicture) {
			data.setContour(((ReceiptPicture)picture).getContour());
		}
		updateToolbar();
		refreshPreviousImageBanner();
		mView.addPictureToList(data, pictureIndex);

		// The page indicator only shows in multiple picture mode, and only once the view holds
		// more than one item.
		if (mProofConfig.getAllowMultiplePictures()) {
			mView.showIndicatorPageView(mView.getRecyclerViewSize() > 1);
		}
	}

	public void removePicture(int pictureIndex) {
		// Removes the last added picture from the list and the upload stack.
		Long lastPictureId = mReceiptPictureList.get(mReceiptPictureList.size() - 1).getId();
		mUploadStackManager.removePicture(lastPictureId);
		mReceiptPictureList.remove(mReceiptPictureList.size() - 1);
		updateToolbar();
		refreshPreviousImageBanner();

		mView.removePictureInList(pictureIndex);

		mView.showIndicatorPageView(!mReceiptPictureList.isEmpty());
	}

	/**
	 * Returns the same picture instance, with the upload info set on it.
	 */
	protected Single<Picture> addPictureUploadInfo(final Picture picture) {
		return mUploadStackManager.getUploadInfo(picture).map(uploadInfo -> {
			picture.setInfo(uploadInfo);
			return picture;
		});
	}

	protected void updateToolbar() {
		// Submit is only enabled once at least one picture has been added.
		ProofCaptureViewContract.ToolbarData toolbarData = new ProofCaptureViewContract.ToolbarData();
		if (mReceiptPictureList.isEmpty()) {
			toolbarData.setSubmitListener(null);
			toolbarData.setSubmitEnabled(false);
			toolbarData.setSubmitColorRes(R.color.contentTertiary);
		} else {
			toolbarData.setSubmitListener(v -> onSubmitClicked());
			toolbarData.setSubmitEnabled(true);
			toolbarData.setSubmitColorRes(R.color.contentSecondary);
		}
		mView.showToolbar(toolbarData);
	}

	/**
	 * offset is unboxed in the comparisons below, so a null offset throws.
	 */
	public void onPageMoved(Integer pageIndex, Float offset) {
		mPreviewBehaviorSubject.onNext(new Pair<>(pageIndex, offset));

		if (offset == 0f) {
			mView.moveIndicatorPageViewFocus(pageIndex);
		}

		// The 7th power keeps the fade flat until near the end of a swipe: offset 0.5 gives about
		// 0.008, offset 0.9 gives about 0.48.
		float offsetCurveValue = (float) Math.pow(offset, 7);
		float offsetCurveReverseValue = (float) Math.pow(1 - offset, 7);
		int maxPictureIndex = mReceiptPictureList.size() - 1;
		// On the last picture, its preview views fade out as it is swiped away: offset 0.1 gives
		// 0.9^7, about 0.48.
		if (pageIndex == maxPictureIndex) {
			mView.setLastPreviewViewsVisibility(offsetCurveReverseValue);
		} else if (pageIndex < maxPictureIndex) {
			// On the page before the last, the last preview views fade in as the swipe reaches
			// them.
			if (pageIndex == maxPictureIndex - 1) {
				mView.setLastPreviewViewsVisibility(offsetCurveValue);
			}
			mView.setOthersPreviewsViewsVisibility();
		} else {
			mView.setLastPreviewViewsVisibility(0f);
		}
	}

	public void onNoPhotoPicked() {
		mView.onCancel();
	}

	private void startPreviousImageBannerSubscription() {
		// Computes the banner visibility off the main thread from the page position.
		Disposable disposable = mPreviewBehaviorSubject.subscribeOn(Schedulers.computation()).map(pair -> {
			int pictureIndex = pair.first;
			float offset = pair.second;
			int displayHeight = mView.getDisplayHeight();

			float visibility;

			// Example with display height 1000 and banner height 200: offset 0.8 leaves 200, which
			// is not below 200, so the banner is shown; offset 0.5 leaves 500, so it stays hidden.
			// Offset 0 always gives 0.
			if (pictureIndex == mReceiptPictureList.size() - 1) { // last item
				// Shown while scrolling, once the banner fits in the space left by the scroll.
				if (!(mPreviousBannerHeight < displayHeight * (1 - offset)) && offset != 0) {
					visibility = 1;
				} else {
					visibility = 0;
				}
			} else if (pictureIndex == mReceiptPictureList.size()) {
				visibility = 0.8f;
			} else { // other items
				visibility = 0;
			}
			return visibility;
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(height -> {
			mView.showPreviousImageBanner(height);
		}, Throwable::printStackTrace, () -> {
		});

		getDisposables().add(disposable);
	}

	private void refreshPreviousImageBanner() {
		// The banner shows the last added picture.
		ProofCaptureViewContract.ProofPictureItemData data = new ProofCaptureViewContract.ProofPictureItemData();
		// With no pictures left, the view gets empty item data with no path and no timestamp.
		if (!mReceiptPictureList.isEmpty()) {
			data.setPath(mReceiptPictureList.get(mReceiptPictureList.size() - 1).getLocalStoragePath());
			data.setTimestamp(String.valueOf(System.currentTimeMillis()));
		}
		mView.updatePreviousImageBanner(data);
	}
}
