/*
 * View contract for the anonymous welcome screen. AnonymousWelcomePresenter fills Data once on
 * creation, then drives navigation and the loading, error and popup states.
 */
package com.velnemex.features.start.presenters;

import com.velnemex.features.commons.presenters.IErrorView;
import com.velnemex.features.commons.presenters.ILoadableView;
import com.velnemex.features.commons.presenters.IView;

import io.reactivex.Completable;

public interface IAnonymousWelcomeView extends IView, ILoadableView, IErrorView {
    void goToHome();
    void goToNode(long nodeId);
    void goToRegistration();
    void goToLogin();
    void goToBack();
    void showContent(Data data);
    void refresh ();
    /**
     * The presenter waits on this Completable, and its completion ends the offer assignment with
     * no navigation.
     */
    Completable showNotEligiblePopUp(String msg);

    class Data {
        public String headline;
        public String imageUrl;
        public String message;
        public String instructions;
        public String joke;
    }
}
