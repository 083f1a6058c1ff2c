/*
 * Declares the Retrofit calls under the "me/" path: product verification and scan tracking, upload
 * URL generation, and submission management. Every method returns an RxJava Single that emits one
 * parsed response or an error. The interface holds no state. UploadServiceImpl gets an
 * implementation from RestClient.createAuthenticatedApi and calls generateUploadUrl before it
 * sends any bytes through UploadApi.
 */
package com.velnemex.sdk.core.services.api;

import com.velnemex.sdk.core.model.scan.ProductSelectionRequest;
import com.velnemex.sdk.core.model.scan.ScanResponse;
import com.velnemex.sdk.core.model.sharedentities.ShmProduct;
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission;
import com.velnemex.sdk.core.model.submission.AbandonSubmission;
import com.velnemex.sdk.core.model.submission.PostSubmission;
import com.velnemex.sdk.core.model.submission.PutSubmission;
import com.velnemex.sdk.core.model.upload.UploadInfo;
import com.velnemex.sdk.core.model.upload.UploadInfoRequest;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthenticatedApi {

    // Products endpoints

    @POST("me/offers/{offer_id}/products/verify")
    Single<List<ShmProduct>> verifyProduct(@Path("offer_id") Integer offerId,
                                           @Query("submission") Boolean isSubmission,
                                           @Body ProductSelectionRequest productSelectionRequest);

    /**
     * Both path segments come from the arguments, so offerId 7 and productId 12 post to
     * me/offers/7/products/12/scan.
     */
    @POST("me/offers/{offer_id}/products/{product_id}/scan")
    Single<ScanResponse> trackProductScan(@Path("offer_id") Integer offerId,
                                          @Path("product_id") Integer productId,
                                          @Body ProductSelectionRequest productSelectionRequest);

    // Upload endpoints

    @POST("me/upload_urls")
    Single<UploadInfo> generateUploadUrl(@Body UploadInfoRequest uploadInfoRequest);

    // Submission endpoints

    @POST("me/submissions/{submission_id}/abandon")
    Single<ShmSubmission> abandonSubmission(@Path("submission_id") Integer submissionId,
                                            @Body AbandonSubmission abandonSubmission);

    @GET("me/submissions/{submission_id}")
    Single<ShmSubmission> getSubmission(@Path("submission_id") Integer submissionId);

    /**
     * Here the body comes first and the id second, the reverse of the other submission methods, so
     * callers must pass them in this order.
     */
    @PUT("me/submissions/{id}")
    Single<ShmSubmission> updateSubmission(@Body PutSubmission submission,
                                           @Path("id") Integer submissionId);

    /**
     * Retrofit leaves out any query parameter whose argument is null. Passing null for offerId,
     * limit, offset, sort or either date therefore drops that filter from the request.
     */
    @GET("me/submissions")
    Single<List<ShmSubmission>> getSubmissions(@Query("offer_id") Long offerId,
                                               @Query("limit") Integer limit,
                                               @Query("offset") Integer offset,
                                               @Query("sort") String sort,
                                               @Query("submitted_after") Date submittedAfter,
                                               @Query("submitted_before")  Date submittedBefore);

    /**
     * Unlike the other calls, this one keeps the raw Response, so callers can read the HTTP status
     * and headers along with the unparsed body.
     */
    @POST("me/submissions")
    Single<Response<ResponseBody>> sendSubmission(@Body PostSubmission postSubmission);
}
