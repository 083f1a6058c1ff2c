/*
 * View contract for showing an error state, with overloads that add a completion listener or a
 * custom message.
 */
package com.velnemex.features.commons.presenters;

import com.velnemex.features.commons.interfaces.IErrorStateListener;

public interface IErrorView {

    void showErrorState(Throwable throwable);

    void showErrorState(Throwable throwable, IErrorStateListener errorStateListener);

    void showErrorState(Throwable throwable, String message);

}
