/*
 * Registration view contract plus the Data object that carries a registration in progress: market,
 * email, password, Facebook token and newsletter status.
 */
package com.velnemex.features.start.presenters;

import com.velnemex.data.model.api.MarketItem;
import com.velnemex.core.models.entities.user.NewsletterStatus;
import com.velnemex.features.commons.presenters.IErrorView;
import com.velnemex.features.commons.presenters.ILoadableView;
import com.velnemex.features.commons.presenters.IView;

import org.parceler.Parcel;

public interface IRegisterView extends IView, ILoadableView, IErrorView {
    @Parcel
    class Data {
        public MarketItem market;
        public String email;
        public String password;
        public String facebookToken;
        public NewsletterStatus newsletterStatus;
    }
}
