/*
 * Groups the callback interfaces that callers implement to receive the outcome of submission
 * requests and analytics notifications. Each submission listener pairs a completion method
 * carrying a ShmSubmission with an error method carrying the Throwable.
 */
package com.velnemex.sdk.core.model;

import com.velnemex.sdk.core.model.sharedentities.ShmSubmission;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;

import java.util.List;
import java.util.Map;

public interface IShmSdkListener {

    interface ShmSubmissionsListener {

        void onFetchSubmissionsCompleted(List<ShmSubmission> shmSubmissions);

        void onFetchSubmissionsError(Throwable error);
    }

    interface ShmSubmissionListener {

        void onFetchSubmissionCompleted(ShmSubmission shmSubmission);

        void onFetchSubmissionError(Throwable error);
    }

    interface ShmResubmitListener {

        void onResubmitCompleted(ShmSubmission shmSubmission);

        void onResubmitError(Throwable error);
    }

    interface ShmAbandonSubmissionListener {

        void onAbandonSubmissionCompleted(ShmSubmission shmSubmission);

        void onAbandonSubmissionError(Throwable error);
    }

    interface ShmSubmitWithPrivacyPolicyListener {
        /**
         * The default body does nothing, so a ShmSubmitListener implementation compiles without
         * overriding this method and simply ignores privacy-policy demands.
         */
        default void onSubmitCompletedWithPrivacyPolicyDemand(ShmSubmission shmSubmission) {
        }
    }

    interface ShmSubmitListener extends ShmSubmitWithPrivacyPolicyListener {
        void onSubmitCompleted(ShmSubmission shmSubmission);

        void onSubmitError(Throwable error);

        void onShowOfferList();
    }

    /**
     * Receives pages, events and errors, with string key-value parameters for pages and events;
     * none of its methods has a default, so implementers supply all three.
     */
    interface ShmEventListener {
        void logPage(ShmAnalyticPage page, Map<String, String> parameters);

        void logEvent(ShmAnalyticEvent event, Map<String, String> parameters);

        void logError(Throwable error);
    }
}
