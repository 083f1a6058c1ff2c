package com.velnemex.sdk

import com.velnemex.sdk.core.services.protocol.InstallService
import com.velnemex.sdk.core.services.protocol.LogInService
import com.velnemex.sdk.core.services.protocol.ProductSelectionService
import com.velnemex.sdk.core.services.protocol.SubmissionService
import com.velnemex.sdk.core.services.protocol.SurveyService
import com.velnemex.sdk.core.services.protocol.TrackingService
import com.velnemex.sdk.core.services.protocol.UploadService

/**
 * Base service provider that contains all the existing services
 */
interface ServiceProvider {

    /**
     * Get an instance of [InstallService]
     */
    val installService: InstallService

    /**
     * Get an instance of [LogInService]
     */
    val loginService: LogInService

    /**
     * Get an instance of [ProductSelectionService]
     */
    val productSelectionService: ProductSelectionService

    /**
     * Get an instance of [SubmissionService]
     */
    val submissionService: SubmissionService

    /**
     * Get an instance of [SurveyService]
     */
    val surveyService: SurveyService

    /**
     * Get an instance of [TrackingService]
     */
    val trackingService: TrackingService

    /**
     * Get an instance of [UploadService]
     */
    val uploadService: UploadService
}
