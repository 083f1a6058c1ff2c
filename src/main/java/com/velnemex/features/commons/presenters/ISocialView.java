/*
 * View contract that configures an image from a URL and a text.
 */
package com.velnemex.features.commons.presenters;

public interface ISocialView extends IView {
    void configureImage(String url);
    void configureText(String text);
}
