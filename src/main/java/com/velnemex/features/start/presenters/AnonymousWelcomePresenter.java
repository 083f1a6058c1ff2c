/*
 * Presenter for the welcome screen shown to a signed-out user who holds a welcome offer and a
 * promo code. On view creation it fills the view's Data from string resources and the offer. Login
 * and registration results come back through one shared handler. On success that handler assigns
 * the offer through the welcome-code handler, refreshes the offers list, and sends the view to the
 * assigned node, home, an error state or a not-eligible popup. A market-changed flag, read fresh
 * on each check, makes the presenter skip the assignment, go home and ask the view to refresh.
 */
package com.velnemex.features.start.presenters;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.velnemex.R;
import com.velnemex.core.errors.NotEligibleForWelcomeOfferException;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.managers.WelcomeCodeHandler;
import com.velnemex.data.manager.OffersManagerContract;
import com.velnemex.core.models.entities.user.WelcomeOffer;
import com.velnemex.data.model.exception.RetrofitException;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.features.commons.presenters.BasePresenter;
import com.velnemex.ui.feature.authentication.register.RegisterActivity;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.koin.java.KoinJavaComponent;

/**
 * mView and mCompositeDisposable come from BasePresenter, and every view call here goes through
 * mView.
 */
public class AnonymousWelcomePresenter extends BasePresenter<IAnonymousWelcomeView> {
    // Private Data
    private WelcomeOffer mWelcomeOffer;
    /**
     * Promo code handed to the welcome-code handler when the offer is assigned; mWelcomeOffer only
     * feeds the displayed image and description.
     */
    private String mPromoCode;

    // Constructors
    public AnonymousWelcomePresenter(@NonNull IAnonymousWelcomeView view, @NonNull WelcomeOffer welcomeOffer, @NonNull String promoCode) {
        this.mView = view;
        this.mWelcomeOffer = welcomeOffer;
        this.mPromoCode = promoCode;
    }

    // Lifecycle Implementation
    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // Labels come from app-context string resources; only the image URL and the message depend
        // on the offer.
        Context application = ContextExtensionKt.getAppContext();

        IAnonymousWelcomeView.Data data = new IAnonymousWelcomeView.Data();
        data.headline = application.getString(R.string.code_confirmation_header_label);
        data.imageUrl = mWelcomeOffer.getImageUrl();
        data.message = mWelcomeOffer.getDescription();
        data.instructions = application.getString(R.string.code_confirmation_instructions_label);
        data.joke = application.getString(R.string.code_confirmation_joke_anonymous_label);

        mView.showContent(data);
    }

    // View Events
    public void onRegistrationClicked() {
        mView.goToRegistration();
    }

    public void onLoginClicked() {
        mView.goToLogin();
    }

    /**
     * Login and registration results share one handler, so both react the same way to each result
     * code.
     */
    public void onLoginResult(int resultCode) {
        onRequestAccountResult(resultCode);
    }

    public void onRegisterResult(int resultCode) {
        onRequestAccountResult(resultCode);
    }

    // Private Methods
    private void onRequestAccountResult(int resultCode) {
        // RESULT_OK starts the offer assignment and the already-exists code sends the user to
        // login. Any other code, such as a cancel, gets only the market check below.
        if (resultCode == Activity.RESULT_OK) {
            onCredentialsSuccess();
        } else if (resultCode == RegisterActivity.RESULT_ACCOUNT_ALREADY_EXISTS) {
            // Result code sent back when the account already exists
            mView.goToLogin();
        }

        // This check runs after either branch. With RESULT_OK and a changed market, the view first
        // gets goToHome from onCredentialsSuccess and then refresh.
        if(hasMarketChanged()){
            mView.refresh();
        }
    }

    public void onCredentialsSuccess() {
        // A changed market skips the offer assignment entirely and sends the user home.
        if(hasMarketChanged()){
            mView.goToHome();
        } else {
            // Both dependencies are fetched on each call: the handler from Koin and the offers
            // manager from the ApplicationManager singleton.
            WelcomeCodeHandler welcomeCodeHandler = KoinJavaComponent.get(WelcomeCodeHandler.class);
            OffersManagerContract offersManager = ApplicationManager.getInstance().getOffersManager();

            // The assignment runs on io. Results hop to the main thread for view calls (loading,
            // popups, errors) and back to io for the offers refresh. Every assignment error is
            // turned into an empty end by onErrorResumeNext. That skips the refresh and both
            // subscribe callbacks, so only hideLoadingState runs, through doAfterTerminate.
            Disposable disposable = welcomeCodeHandler.assignWelcomeOffer(mPromoCode)
                                               .subscribeOn(Schedulers.io())
                                               .toMaybe()
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .doOnSubscribe(disposable1 -> mView.showLoadingState())
                                               .onErrorResumeNext(error -> {
                                                   // Only an HTTP error whose server error is marked
                                                   // displayable gets the not-eligible popup with the
                                                   // server text; the stream ends empty once the popup
                                                   // completes.
                                                   // The welcome-code handler hands that error on as a
                                                   // NotEligibleForWelcomeOfferException with the server text.
                                                   if (error instanceof NotEligibleForWelcomeOfferException) {
                                                       // The popup's Completable gates Maybe.empty(), so
                                                       // the loading state stays up behind the popup until
                                                       // it completes.
                                                       return mView.showNotEligiblePopUp(((NotEligibleForWelcomeOfferException) error).getIneligibilityReason())
                                                                   .andThen(Maybe.empty());
                                                   }
                                                   if (error instanceof RetrofitException) {
                                                       RetrofitException retroError = (RetrofitException) error;
                                                       if (retroError.getKind() == RetrofitException.Kind.HTTP
                                                               && retroError.getServerError() != null && retroError.getServerError()
                                                                                                                   .getHumanDisplayable()) {
                                                           return mView.showNotEligiblePopUp(retroError.getServerError()
                                                                                                       .toString())
                                                                       .andThen(Maybe.empty());
                                                       }
                                                   }
                                                   // Any other error, such as a non-HTTP
                                                   // RetrofitException, shows the error state at once
                                                   // and ends the stream empty.
                                                   mView.showErrorState(error);
                                                   return Maybe.empty();
                                               })
                                               .observeOn(Schedulers.io())
                                               .map(offer -> new Pair<Long, Throwable>(offer.getNodeId(), null))
                                               .onErrorReturn(error -> new Pair<>(0L, error))
                                               .flatMap(offersInfo -> {
                                                   // invalidate() runs before the server refresh. The
                                                   // pair is passed on only after the refresh
                                                   // completes, so navigation waits for it, and a
                                                   // failed refresh goes to the error consumer instead.
                                                   offersManager.invalidate();
                                                   return offersManager.refreshOffersListFromServer(false)
                                                                       .andThen(Maybe.just(offersInfo));
                                               })
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .doAfterTerminate(() -> mView.hideLoadingState())
                                               .subscribe(offerInfo -> {
                                                   // second is set only by onErrorReturn, whose first
                                                   // is 0, so this branch always ends in
                                                   // showErrorState.
                                                   if (offerInfo.second != null) {
                                                       onAssignWelcomeOfferError(offerInfo.first, offerInfo.second);
                                                   } else {
                                                       // The welcome-code handler has tracked the code used
                                                       // (HELLO, in any letter case, as the promo code; every
                                                       // other code as a welcome code).
                                                       // Navigation uses the stored welcome node id, not
                                                       // the node id of the assigned offer.
                                                       long welcomeNodeId = welcomeCodeHandler.getAssignedWelcomeOfferNodeId();
                                                       mView.goToNode(welcomeNodeId);
                                                   }
                                               }, error -> {
                                                   // Errors that reach here, such as a failed offers
                                                   // refresh, send the user home when a welcome node id
                                                   // is stored and show the error state when it is 0.
                                                   // The handler gives no id (null) until an offer is
                                                   // assigned, which is 0 here.
                                                   Long welcomeNodeId = welcomeCodeHandler.getAssignedWelcomeOfferNodeId();
                                                   onAssignWelcomeOfferError(welcomeNodeId != null ? welcomeNodeId : 0L, error);
                                               });
            // Added to the base presenter's composite so it can be disposed with the presenter's
            // other subscriptions.
            mCompositeDisposable.add(disposable);
        }
    }

    private void onAssignWelcomeOfferError(Long nodeId, Throwable error) {
        // nodeId is unboxed here. Example: a null stored id becomes 0 in the error consumer and
        // shows the error state; a stored id of 42 sends the user home despite the error.
        if (nodeId == 0L) {
            mView.showErrorState(error);
        } else {
            mView.goToHome();
        }
    }

    /**
     * The flag is read from the data store on every call rather than cached, so each check sees
     * its current value.
     */
    private boolean hasMarketChanged(){
        return ApplicationStore.getInstance().getDataStore().getHasMarketChanged().get();
    }
}
