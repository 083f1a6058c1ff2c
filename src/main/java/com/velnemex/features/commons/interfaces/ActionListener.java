/*
 * Callback with no arguments, fired when an action is triggered.
 */
package com.velnemex.features.commons.interfaces;

public interface ActionListener {
    void onActionCall();
}
