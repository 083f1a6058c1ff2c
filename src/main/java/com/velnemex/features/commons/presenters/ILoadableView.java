/*
 * View contract for showing and hiding a loading indicator.
 */
package com.velnemex.features.commons.presenters;

public interface ILoadableView {

    void showLoadingState();

    void hideLoadingState();
}
