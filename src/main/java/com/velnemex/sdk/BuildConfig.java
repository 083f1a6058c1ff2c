package com.velnemex.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.velnemex.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String RELEASE_CDN_BASE_URL = "https://cdn-release.sdk-service.example/v";
  public static final int API_VERSION = 1;
  public static final String STAGING_CDN_BASE_URL = "https://cdn-staging.sdk-service.example/v";
  public static final String SANDBOX_CDN_BASE_URL = "https://cdn-sandbox.sdk-service.example/v";
  public static final int CAPTURE_VERSION = 1;
  public static final String VERSION_NAME = "7.15.0";
  public static final String STAGING_BASE_URL = "https://api-staging.sdk-service.example/v";
  public static final String RELEASE_BASE_URL = "https://api.sdk-service.example/v";
  public static final String SANDBOX_BASE_URL = "https://api-sandbox.sdk-service.example/v";
}
