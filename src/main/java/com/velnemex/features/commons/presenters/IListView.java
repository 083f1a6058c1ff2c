package com.velnemex.features.commons.presenters;

/**
 * For Views with item click feature
 */
public interface IListView {
    /**
     * User has clicked one item
     */
    void onItemClick(Object object);
}
