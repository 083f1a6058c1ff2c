/*
 * Builds the API base URL for each deployment environment. The CDN host can be chosen instead of
 * the API host, and every branch ends with the same version segment.
 */
package com.velnemex.sdk.core.model.sharedentities;

public enum ShmEnvironment {
    DEV,
    SANDBOX,
    STAGING,
    RELEASE;

    public static final String DEV_HOST_PROPERTY = "velnemex.sdk.devHost";

    /**
     * The flag only matters for SANDBOX, STAGING and RELEASE. DEV always reads the system property
     * and ignores the flag.
     */
    public String getApiBaseUrl(boolean doesItUseCloudFront) {
        String urlToReturn = "";
        
        switch (this) {
            case SANDBOX:
                urlToReturn = doesItUseCloudFront ? "https://cdn-sandbox.service.example/v" : "https://api-sandbox.service.example/v";
                break;
            case STAGING:
                urlToReturn = doesItUseCloudFront ? "https://cdn-staging.service.example/v" : "https://api-staging.service.example/v";
                break;
            case RELEASE:
                urlToReturn = doesItUseCloudFront ? "https://cdn.service.example/v" : "https://api.service.example/v";
                break;
            default:
                // DEV: a local server, whose host (e.g. "http://127.0.0.1:8080") is given by the
                // system property velnemex.sdk.devHost.
                urlToReturn = System.getProperty(DEV_HOST_PROPERTY, "") + "/v";
                break;
        }
        // Each branch leaves a prefix ending in "/v", so every result ends in "/v1/".
        return urlToReturn + "1/";
    }
}
