/*
 * Fetches and abandons the user's submissions through SubmissionService, issuing each request only
 * after LogInManager.getAccessToken emits. That token step may sync the install or log in with a
 * stored JWT, and if it fails, for instance with missing credentials, the chain ends before any
 * submission request is made. The emitted token itself is not passed to the service.
 */
package com.velnemex.sdk.core.managers;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission;
import com.velnemex.sdk.core.services.protocol.SubmissionService;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

/**
 * Manages the different use cases concerning browsing the user's submissions
 */

public class HistorySubmissionManager {

    private LogInManager mLoginManager;
    private final SubmissionService mSubmissionService;

    public HistorySubmissionManager() {
        mSubmissionService = VelnemexSdk.getInstance().getServiceProvider().getSubmissionService();
        mLoginManager = ApplicationManager.getInstance().getLogInManager();
    }

    /**
     * Lets a different SubmissionService be supplied; the login manager still comes from the
     * ApplicationManager cache.
     */
    public HistorySubmissionManager(SubmissionService submissionService){
        mSubmissionService = submissionService;
        mLoginManager = ApplicationManager.getInstance().getLogInManager();
    }

    /**
     * Get a submission
     *
     * @return a Single<ShmSubmission>
     */
    public Single<ShmSubmission> getSubmission(final Integer id) {
        return mLoginManager.getAccessToken().flatMap(accessToken -> mSubmissionService.getSubmission(id));
    }

    /**
     * Get user's submissions
     *
     * @return a Single<List<ShmSubmission>>
     */
    public Single<List<ShmSubmission>> getSubmissions(final Long productId, final Integer offset,
                                                      final Integer limit, final String status, final Date activeAfter,
                                                      final Date activeBefore) {
        // limit is passed before offset, the reverse of this method's own parameter order.
        return mLoginManager.getAccessToken()
                .flatMap(accessToken -> mSubmissionService.getSubmissions(productId, limit, offset, status, activeAfter,
                        activeBefore));
    }

    /**
     * Abandon a submission
     */
    public Single<ShmSubmission> abandonSubmission(final Integer id, List<Integer> offerIds) {
        return mLoginManager.getAccessToken()
                .flatMap(authorization -> mSubmissionService.abandonSubmission(id, offerIds));
    }
}
