package com.velnemex.sdk.core.model.sharedentities;

public enum ShmEnvironment {
    DEV,
    SANDBOX,
    STAGING,
    RELEASE;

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
                break;
        }
        return urlToReturn + "1/";
    }
}
