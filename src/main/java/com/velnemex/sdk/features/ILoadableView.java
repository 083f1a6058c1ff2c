package com.velnemex.sdk.features;

/**
 * Views that can show and hide a loading indicator.
 */
public interface ILoadableView {

    void showLoadingState();

    void hideLoadingState();
}
