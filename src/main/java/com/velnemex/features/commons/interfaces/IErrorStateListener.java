/*
 * Callback receiving the Throwable once an error state has completed.
 */
package com.velnemex.features.commons.interfaces;

public interface IErrorStateListener {

    void onErrorStateCompleted(Throwable throwable);
}
