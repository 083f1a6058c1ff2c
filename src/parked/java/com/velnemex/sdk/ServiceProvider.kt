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
    fun getInstallService(): InstallService

    /**
     * Get an instance of [LogInService]
     */
    fun getLoginService(): LogInService

    /**
     * Get an instance of [ProductSelectionService]
     */
    fun getProductSelectionService(): ProductSelectionService

    /**
     * Get an instance of [SubmissionService]
     */
    fun getSubmissionService(): SubmissionService

    /**
     * Get an instance of [SurveyService]
     */
    fun getSurveyService(): SurveyService

    /**
     * Get an instance of [TrackingService]
     */
    fun getTrackingService(): TrackingService

    /**
     * Get an instance of [UploadService]
     */
    fun getUploadService(): UploadService
}
