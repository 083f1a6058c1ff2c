/*
 * Callback contract that a component implements to react to refresh requests.
 */
package com.velnemex.features.commons.interfaces;

public interface IRefreshable {
    void onRefresh();
}
