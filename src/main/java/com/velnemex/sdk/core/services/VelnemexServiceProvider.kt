/*
 * Implements ServiceProvider by building one concrete implementation of each service interface
 * when the provider is constructed. Each property is assigned once and never reassigned, so
 * repeated reads on the same provider return the same instance. Every implementation is created
 * with its no-argument constructor. In the implementations shown, that constructor builds its own
 * API object from RestClient. The constructors that take an API object are not used here.
 */
package com.velnemex.sdk.core.services

import com.velnemex.sdk.ServiceProvider
import com.velnemex.sdk.core.services.implementation.InstallServiceImpl
import com.velnemex.sdk.core.services.implementation.LogInServiceImpl
import com.velnemex.sdk.core.services.implementation.ProductSelectionServiceImpl
import com.velnemex.sdk.core.services.implementation.SubmissionServiceImpl
import com.velnemex.sdk.core.services.implementation.SurveyServiceImpl
import com.velnemex.sdk.core.services.implementation.TrackingServiceImpl
import com.velnemex.sdk.core.services.implementation.UploadServiceImpl
import com.velnemex.sdk.core.services.protocol.InstallService
import com.velnemex.sdk.core.services.protocol.LogInService
import com.velnemex.sdk.core.services.protocol.ProductSelectionService
import com.velnemex.sdk.core.services.protocol.SubmissionService
import com.velnemex.sdk.core.services.protocol.SurveyService
import com.velnemex.sdk.core.services.protocol.TrackingService
import com.velnemex.sdk.core.services.protocol.UploadService

class VelnemexServiceProvider : ServiceProvider {
    override val installService: InstallService = InstallServiceImpl()
    override val loginService: LogInService = LogInServiceImpl()
    override val productSelectionService: ProductSelectionService = ProductSelectionServiceImpl()
    override val submissionService: SubmissionService = SubmissionServiceImpl()
    /**
     * Unlike the product selection and submission services, the survey service builds its API with
     * RestClient.createUnauthenticatedApi.
     */
    override val surveyService: SurveyService = SurveyServiceImpl()
    override val trackingService: TrackingService = TrackingServiceImpl()
    override val uploadService: UploadService = UploadServiceImpl()
}
