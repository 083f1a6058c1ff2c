package com.velnemex.features.commons.presenters;

/**
 * Interface which should be implemented for each view
 */
public interface IView {

}
