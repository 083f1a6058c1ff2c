/*
 * Stores coupon submissions in the local database and converts them to and from the shared SDK
 * submission model. Saving goes through one private method that upserts the row and can emit a
 * timestamp on the refresh-coupons subject, so listeners reload. A batch save emits once after all
 * rows are written instead of once per row. Reads list submissions newest first by submission
 * date, optionally limited. The last refresh date is kept in the shared data store.
 */
package com.velnemex.core.stores;

import com.velnemex.core.models.database.submissions.DbSubmission;
import com.velnemex.core.models.database.submissions.DbSubmissionDao;
import com.velnemex.extensions.ShmOfferExtensionKt;
import com.velnemex.sdk.core.model.sharedentities.ShmCoupon;
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission;

import java.util.ArrayList;
import java.util.List;

public class SubmissionStore extends DatabaseStore {

    private final DbSubmissionDao mSubmissionDao;

    public SubmissionStore() {
        mSubmissionDao = getDaoSession().getDbSubmissionDao();
    }

    public void removeAllSubmissions() {
        mSubmissionDao.deleteAll();
    }

    /**
     * Each row is saved without notifying, then a single timestamp is emitted, so a batch of 10
     * triggers one refresh rather than 10.
     */
    public void saveSubmissions(List<ShmSubmission> submissions) {
        for (ShmSubmission submission : submissions) {
            saveSubmission(submission, false);
        }
        ApplicationStore.getInstance().getSubjectBindingStore().getRefreshCoupons().onNext(System.currentTimeMillis());
    }

    public void saveSubmission(ShmSubmission submission) {
        saveSubmission(submission, true);
    }

    public DbSubmission getOrCreateDbSubmission(Long id) {
        DbSubmission dbSubmission = mSubmissionDao.loadByRowId(id);
        return (dbSubmission == null ? new DbSubmission(id) : dbSubmission);
    }

    /**
     * The id must be stored: load returns null for an unknown id and toSubmission would then
     * throw.
     */
    public ShmSubmission getSubmission(Long id) {
        return mSubmissionDao.load(id).toSubmission();
    }

    public List<ShmSubmission> getSubmissions() {
        List<DbSubmission> result = mSubmissionDao.queryBuilder()
                .orderDesc(DbSubmissionDao.Properties.SubmittedAt)
                .list();

        return convertToShmSubmissions(result);
    }

    public List<ShmSubmission> getSubmissions(int limit) {
        List<DbSubmission> result = mSubmissionDao.queryBuilder()
                .orderDesc(DbSubmissionDao.Properties.SubmittedAt)
                .limit(limit)
                .list();

        return convertToShmSubmissions(result);
    }

    /**
     * Scans all submissions newest first and returns the first one with a coupon for this offer,
     * so the most recent match wins; returns null when none matches.
     */
    public ShmSubmission getLastSubmissionForOffer(Long offer) {
        for (ShmSubmission submission : getSubmissions())
            for (ShmCoupon coupon : submission.getCoupons())
                if (ShmOfferExtensionKt.getId(coupon.getOffer()) == offer.intValue())
                    return submission;
        return null;
    }

    public long getSubmissionsCount() {
        return mSubmissionDao.count();
    }

    public Long getLatestSubmissionsRefreshDate() {
        return ApplicationStore.getInstance().getDataStore().getLastSubmissionRefreshDate().get();
    }

    public void setLatestSubmissionsRefreshDate() {
        ApplicationStore.getInstance().getDataStore().getLastSubmissionRefreshDate().set(System.currentTimeMillis());
    }

    public void removeLatestSubmissionsRefreshDate() {
        ApplicationStore.getInstance().getDataStore().getLastSubmissionRefreshDate().delete();
    }

    /**
     * Upserts by submission id, replacing any stored row with the same id.
     */
    private void saveSubmission(ShmSubmission submission, boolean doUpdateNotifier) {
        DbSubmission dbSubmission = getOrCreateDbSubmission((long)submission.getId());
        dbSubmission.setValues(submission);
        mSubmissionDao.insertOrReplace(dbSubmission);
        if (doUpdateNotifier)
            ApplicationStore.getInstance().getSubjectBindingStore().getRefreshCoupons().onNext(System.currentTimeMillis());
    }

    private List<ShmSubmission> convertToShmSubmissions(List<DbSubmission> toConvert) {
        List<ShmSubmission> result = new ArrayList<>(toConvert.size());
        for (DbSubmission dbSubmission : toConvert) {
            result.add(dbSubmission.toSubmission());
        }
        return result;
    }

    @Override
    public void clearAllDb() {
        startTransaction();
        mSubmissionDao.deleteAll();
        finishTransaction();
    }
}
