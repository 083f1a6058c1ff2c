/*
 * Serves the logged-in user's submission history from the SDK, with SubmissionStore as a local
 * cache. First-page refreshes are throttled through a stored refresh timestamp. Server fetches run
 * on the io scheduler and save their results, while the storage readers return what was last
 * saved. The timestamp also acts as an invalidation flag: invalidate removes it, isInvalidate then
 * reports 0, and a 0 date forces the next first-page refresh to hit the server.
 */
package com.velnemex.core.managers;

import android.util.Log;

import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.core.stores.SubmissionStore;
import com.velnemex.helpers.RefreshHelper;
import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.sharedentities.ShmCouponHighlightType;
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class SubmissionHistoryManager {
    public static final String TAG = "SubmissionHistoryManager";
    /**
     * Page size for list fetches; getNbActionNeeded also reads this many stored submissions.
     */
    public static final int NB_LIMIT_SUBMISSIONS_FETCH = 50;
    public static final String SORT_SUBMISSIONS_FETCH = "-submitted_at";

    /**
     * Captured once from whatever ApplicationStore instance exists when the manager is
     * constructed.
     */
    private final SubmissionStore mSubmissionStore = ApplicationStore.getInstance().getSubmissionStore();

    /**
     * Anonymous users get an empty list and the store is left alone. A throttled first-page call
     * returns every stored submission; other offsets are not throttled. Offset 0 sends a null
     * offset to the SDK and replaces the stored list, while other offsets append a page of up to 50.
     */
    public Single<List<ShmSubmission>> refreshSubmissionsFromServer(int offset) {
        long lastUpdate = mSubmissionStore.getLatestSubmissionsRefreshDate();
        if (!ApplicationStore.getInstance().getDataStore().isUserLoggedIn()) {
            Log.d(TAG, "fetch submissions from server: refresh is not needed : mode anonymous");
            return Single.just(Collections.emptyList());
        } else if (offset == 0 && lastUpdate != 0L && !RefreshHelper.isSubmissionsRefreshNeeded(lastUpdate)) {
            Log.d(TAG, "fetch submissions from server: refresh is not needed : not enough time spent since the last refresh");
            return Single.just(mSubmissionStore.getSubmissions());
        } else {
            Log.d(TAG, "fetch submissions from server: launch request");
            // firstOrError keeps only the first emission of the SDK stream, and an empty stream
            // becomes a NoSuchElementException.
            return VelnemexSdk.getInstance()
                    .fetchSubmissions(offset == 0 ? null : offset, NB_LIMIT_SUBMISSIONS_FETCH, SORT_SUBMISSIONS_FETCH, null, null)
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess((submissions) -> {
                        // For the first page, the stored list is cleared before saving, so entries
                        // missing from the fresh page do not linger.
                        if (offset == 0) {
                            mSubmissionStore.removeAllSubmissions();
                        }
                        mSubmissionStore.saveSubmissions(submissions);
                        // Every successful page updates the timestamp, later offsets included.
                        mSubmissionStore.setLatestSubmissionsRefreshDate();
                    });
        }
    }

    public Single<List<ShmSubmission>> fetchSubmissionsFromStorage() {
        return Single.fromCallable(mSubmissionStore::getSubmissions);
    }

    public Observable<ShmSubmission> fetchSubmissionFromServer(Integer submissionId) {
        // Each emitted submission is saved to the store as it arrives.
        return VelnemexSdk.getInstance()
                .fetchSubmission(submissionId)
                .subscribeOn(Schedulers.io())
                .doOnNext(mSubmissionStore::saveSubmission);
    }

    public Observable<ShmSubmission> fetchSubmissionFromStorage(Integer submissionId) {
        // If the store returns null, Observable.just throws a NullPointerException here. The
        // per-offer reader returns an empty stream instead.
        return Observable.just(mSubmissionStore.getSubmission(submissionId.longValue()));
    }

    public Observable<ShmSubmission> fetchSubmissionFromServerForOffer(Long couponId) {
        // Requests one submission for the coupon, using the list's sort. A null or empty result
        // emits nothing, and a found submission is saved before it is emitted.
        return VelnemexSdk.getInstance()
                .fetchOfferSubmissions(couponId, 1, null, SORT_SUBMISSIONS_FETCH, null, null)
                .subscribeOn(Schedulers.io())
                .filter(submissions -> submissions != null && !submissions.isEmpty())
                .map(submissions -> submissions.get(0))
                .doOnNext(mSubmissionStore::saveSubmission);
    }

    public Observable<ShmSubmission> fetchSubmissionFromStorageForOffer(Long offerId) {
        ShmSubmission submission = mSubmissionStore.getLastSubmissionForOffer(offerId);
        return submission != null ? Observable.just(submission) : Observable.empty();
    }

    public int getNbActionNeeded() {
        // Counts coupons whose highlight type is WARNING or ERROR across the store's
        // getSubmissions(50) result. Example: one submission with one warning coupon and another
        // with two error coupons gives 3.
        return (int) mSubmissionStore.getSubmissions(NB_LIMIT_SUBMISSIONS_FETCH).stream()
                .mapToLong(submission -> submission.getCoupons().stream()
                        .filter(coupon -> coupon.getCouponHighlight() != null &&
                                (coupon.getCouponHighlight().getType() == ShmCouponHighlightType.WARNING ||
                                        coupon.getCouponHighlight().getType() == ShmCouponHighlightType.ERROR))
                        .count()).sum();
    }

    public long getSubmissionCount() {
        return mSubmissionStore.getSubmissionsCount();
    }

    public void invalidate() {
        mSubmissionStore.removeLatestSubmissionsRefreshDate();
    }

    public boolean isInvalidate() {
        return mSubmissionStore.getLatestSubmissionsRefreshDate() == 0;
    }

    public Single<ShmSubmission> abandonSubmission(Integer submissionId, List<Integer> reasonsIds) {
        // The returned submission is saved, then offer overrides are refreshed before it is
        // emitted. A refreshOverrides failure fails the Single even though the submission is
        // already stored.
        return VelnemexSdk.getInstance()
                .abandonSubmission(submissionId, reasonsIds)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(mSubmissionStore::saveSubmission)
                .flatMap(submission -> ApplicationManager.getInstance().getOffersManager().refreshOverrides().andThen(Single.fromCallable(() -> submission)));
    }
}
