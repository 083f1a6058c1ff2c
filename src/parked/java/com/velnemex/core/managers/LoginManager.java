/*
 * Handles sign-up, email/password login, logout and market switching, and keeps the application
 * store, analytics, the consent SDK and the Velnemex SDK in step with the signed-in user. Login,
 * account creation and password reset all save the install first and only then call the backend.
 * On success, the user info and access token go to the user store and the tracking identity is
 * set. Every market change ends in the private switchMarket, which reinitializes the SDK for the
 * market and then clears cached data or resets the global manager and store singletons. Logout
 * merges a tracking reset, saving the current market as the device market, and clearing user and
 * cache data.
 */
package com.velnemex.core.managers;

import android.content.Context;
import android.webkit.WebStorage;

import com.bumptech.glide.Glide;
import com.velnemex.VelnemexApplication;
import com.velnemex.core.errors.EmailHintException;
import com.velnemex.core.errors.InvalidEmailException;
import com.velnemex.core.errors.UserAlreadyExistException;
import com.velnemex.core.errors.facebook.EmailUnavailableFacebookException;
import com.velnemex.core.managers.analytics.AnalyticInterface;
import com.velnemex.core.models.entities.tracking.Event;
import com.velnemex.core.models.entities.tracking.UserProperty;
import com.velnemex.core.models.entities.user.EmailVerificationStatus;
import com.velnemex.core.models.entities.user.MarketItem;
import com.velnemex.core.models.entities.user.PasswordValidation;
import com.velnemex.core.models.entities.user.UserAccount;
import com.velnemex.core.models.entities.user.UserInfo;
import com.velnemex.core.models.entities.user.UserInput;
import com.velnemex.core.models.entities.user.UserValidation;
import com.velnemex.core.network.errors.RetrofitException;
import com.velnemex.core.services.ConnectService;
import com.velnemex.core.services.UserPrivateService;
import com.velnemex.core.services.UserPublicService;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.core.stores.InstallStore;
import com.velnemex.helpers.ApplicationHelper;
import com.velnemex.helpers.analytics.AttributionProvider;
import com.velnemex.helpers.analytics.TrackingHelper;
import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.login.ShmAccessToken;
import com.velnemex.sdk.core.model.sharedentities.ShmEnvironment;

import io.didomi.sdk.Didomi;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import static org.koin.core.parameter.ParametersHolderKt.parametersOf;
import static org.koin.core.qualifier.QualifierKt.named;
import static org.koin.java.KoinJavaComponent.get;

/**
 * Each dependency field is resolved from the Koin container when the manager is constructed, so
 * every definition must already be registered at that point.
 */
public class LoginManager implements IFacebookHandler, IMarketHandler, IRegisterHandler, ILoginHandler {
    private final LocaleManager mLocaleManager = new LocaleManager();
    private final UserPublicService mUserPublicService = get(UserPublicService.class);
    private final AnalyticInterface mTrackingHelper = get(AnalyticInterface.class);
    private final AttributionProvider mAttributionProvider = get(AttributionProvider.class);
    private final IFacebookManager mFacebookManager = get(IFacebookManager.class);

    public Single<UserInfo> getUserProfile(String accessToken) {
        // Uses a UserPrivateService from the named Koin definition that takes the given token as a
        // parameter, not the stored one. If the profile's market differs from the current market,
        // switchMarket must complete before the user info is emitted. The info is then stored, and
        // the tracking user id, market and attribution network are set.
        return ((UserPrivateService) get(UserPrivateService.class, named("USER_PRIVATE_SERVICE_WITH_CUSTOM_TOKEN"), () -> parametersOf(accessToken)))
                .getProfile()
                .flatMap(userInfo -> {
                    MarketItem currentMarketItem = this.getMarket();
                    // When the profile's market equals getMarket(), the info passes straight
                    // through and the SDK is not reinitialized.
                    return userInfo.getMarketItem() != currentMarketItem ? this.switchMarket(userInfo.getMarketItem()).andThen(Single.just(userInfo)) : Single.just(userInfo);
                })
                .doOnSuccess(userInfo -> {
                    ApplicationStore.getInstance().getUserStore().setUserInfo(userInfo);
                    mTrackingHelper.setUserId(userInfo.getId());
                    mTrackingHelper.setUserProperty(new UserProperty.Market(userInfo.getMarketItem()));
                    mTrackingHelper.setUserProperty(new UserProperty.NetworkAttribution(mAttributionProvider.getNetworkName()));
                });
    }

    public Completable checkEmail(String email) {
        // Account existence is checked first, so an existing account fails with
        // UserAlreadyExistException whatever the verification status. A null verification block,
        // or any status other than INVALID or HINT, completes normally.
        return this.mUserPublicService.checkEmail(email).flatMapCompletable((emailValidation) -> {
            if (emailValidation.isExistence()) {
                return Completable.error(new UserAlreadyExistException());
            } else if (emailValidation.getEmailVerification() != null) {
                if (emailValidation.getEmailVerification().getStatus() == EmailVerificationStatus.INVALID) {
                    return Completable.error(new InvalidEmailException());
                } else if (emailValidation.getEmailVerification().getStatus() == EmailVerificationStatus.HINT) {
                    // A HINT carries the backend's suggested replacement address inside the
                    // exception so the caller can offer it.
                    return Completable.error(new EmailHintException(emailValidation.getEmailVerification().getReplacement()));
                } else {
                    return Completable.complete();
                }
            } else {
                return Completable.complete();
            }
        });
    }

    public Single<Boolean> checkFacebookToken(String facebookToken) {
        // Emits true when the backend reports an existing account for this Facebook token.
        return this.mUserPublicService.checkFacebookToken(facebookToken).map(UserValidation::isExistence);
    }

    public Single<PasswordValidation> checkPassword(String password) {
        return this.mUserPublicService.checkPassword(password);
    }

    public Single<UserAccount> createAccount(UserInput userInput) {
        // Registration only runs after saveInstall emits. Errors from either step reach
        // onErrorResumeNext, which rewraps only a RetrofitException containing
        // facebook_email_unavailable and passes every other error through unchanged.
        return ApplicationManager.getInstance().getInstallManager().saveInstall().flatMap((install) -> this.mUserPublicService.registerUser(userInput)).onErrorResumeNext((error) -> {
            if (error instanceof RetrofitException && ((RetrofitException) error).containsError("facebook_email_unavailable")) {
                return Single.error(new EmailUnavailableFacebookException());
            } else {
                return Single.error(error);
            }
        }).doOnSuccess((account) -> {
            // A non-null market in the input marks a fresh registration, and any other call is
            // handled as a login. A registration logs RegisterSuccess before the UserLogin event
            // that both paths log.
            boolean isRegistration = userInput.getMarket() != null;
            long userId = account.getUserInfo().getId();
            this.mTrackingHelper.setUserId(userId);
            Didomi.getInstance().setUser(String.valueOf(userId));
            this.mTrackingHelper.setUserProperty(new UserProperty.Market(account.getUserInfo().getMarketItem()));
            this.mTrackingHelper.setUserProperty(new UserProperty.NetworkAttribution(mAttributionProvider.getNetworkName()));
            if (isRegistration) {
                this.mTrackingHelper.logEvent(new com.velnemex.core.models.entities.tracking.Event.Action.Login.RegisterSuccess(account.getUserInfo().getId()));
            }

            this.mTrackingHelper.logEvent(Event.Action.Login.UserLogin.INSTANCE);
            // Only the login path unlocks hidden markets for admins. A registration never does,
            // whatever the role.
            if (!isRegistration && account.getUserInfo().getRole().isAdmin()) {
                ApplicationStore.getInstance().getDataStore().isUnlockHiddenMarkets().set(true);
            }

            ApplicationStore.getInstance().getUserStore().setUserInfo(account.getUserInfo());
            ApplicationStore.getInstance().getUserStore().setAccessToken(account.getAccessToken());
            // The SDK gets the same token that was just stored, before ApplicationManager is told
            // that credentials succeeded.
            VelnemexSdk.getInstance().setCredentials(new ShmAccessToken(account.getAccessToken()));
            ApplicationManager.getInstance().onCredentialsSuccess();
            ApplicationStore.getInstance().getDataStore().getParseData().delete();
            // blockingAwait runs the cleanup inside doOnSuccess, so the account is emitted only
            // after the cache is cleared. Example: a device whose saved market is A logs into an
            // account on market B, and cleanCacheData runs first.
            this.cleanDataIfNeeded(account.getUserInfo()).blockingAwait();
        });
    }

    public Single<UserAccount> logInFacebookAccount(UserInput userInput) {
        return this.createAccount(userInput);
    }

    /**
     * Chain: save the install, authenticate with ConnectService, store the token, load the profile
     * through getUserProfile (which may already switch the market), set the tracking identity,
     * then run switchUserMarket with the profile's market. switchUserMarket also writes that
     * market's language to the server profile.
     */
    public Completable logIn(String email, String password) {
        return ApplicationManager.getInstance().getInstallManager().saveInstall().
                flatMap(install -> new ConnectService(email, password).logIn()).
                flatMap(userSession -> {
                    // The token is stored before the profile fetch, so it stays stored even if
                    // getUserProfile fails.
                    ApplicationStore.getInstance().getUserStore().setAccessToken(userSession.getAccessToken());
                    return this.getUserProfile(userSession.getAccessToken());
                }).doOnSuccess(userinfo -> {
                    if (userinfo.getRole().isAdmin()) {
                        ApplicationStore.getInstance().getDataStore().isUnlockHiddenMarkets().set(true);
                    }

                    long userId = userinfo.getId();
                    mTrackingHelper.setUserId(userinfo.getId());
                    Didomi.getInstance().setUser(String.valueOf(userId));
                    mTrackingHelper.setUserProperty(new UserProperty.Market(userinfo.getMarketItem()));
                    mTrackingHelper.setUserProperty(new UserProperty.NetworkAttribution(mAttributionProvider.getNetworkName()));
                    mTrackingHelper.logEvent(Event.Action.Login.UserLogin.INSTANCE);
                }).flatMapCompletable(userinfo -> this.switchUserMarket(userinfo.getMarketItem()));
    }

    public Completable resetPassword(String email) {
        // The reset email is requested only after saveInstall emits, and a saveInstall failure
        // skips it.
        return ApplicationManager.getInstance().getInstallManager().saveInstall().flatMapCompletable(install -> this.mUserPublicService.resetPassword(email));
    }

    public Completable logout() {
        // mergeArray subscribes to its sources in argument order, and each source here finishes
        // synchronously. The tracking reset and the market save therefore run before cleanUserData
        // removes the session.
        return Completable.mergeArray(Completable.defer(() -> {
                    this.mTrackingHelper.logEvent(Event.Action.Login.UserLogout.INSTANCE);
                    this.mTrackingHelper.setUserId(null);
                    this.mTrackingHelper.setUserProperty(new UserProperty.NetworkAttribution(null));
                    this.mTrackingHelper.setUserProperty(new UserProperty.GamificationStatus(null));
                    return Completable.complete();
                }), Completable.defer(() -> {
                    // getMarket still sees the logged-in user here, so the user's market becomes
                    // the device market for the anonymous session that follows.
                    InstallStore.saveDeviceMarket(this.getMarket());
                    return Completable.complete();
                }), this.cleanUserData(), this.cleanCacheData());
    }

    public MarketItem getMarket() {
        if (ApplicationStore.getInstance().getDataStore().isUserLoggedIn()) {
            // A logged-in user's market comes from the stored user info. Otherwise it comes from
            // the device market in InstallStore, which can be UNKNOWN until retrieveMarketIfNeeded
            // has run.
            return ApplicationStore.getInstance().getUserStore().getUserInfo().getMarketItem();
        } else {
            return InstallStore.getDeviceMarketItem();
        }
    }

    public Completable retrieveMarketIfNeeded() {
        // Completes without a network call once the device market is known. Otherwise it asks the
        // backend on the io scheduler, using the device locale and time zone. Any failure there
        // falls back to MarketItem.from with the device country and default language, so the
        // lookup itself never errors. The result is saved and applied through switchDeviceMarket.
        return InstallStore.getDeviceMarketItem() != MarketItem.UNKNOWN ? Completable.complete() : this.mUserPublicService.getMarket(DeviceManager.getDeviceLocale(), DeviceManager.getTimeZoneOffset(), DeviceManager.getTimeZoneId()).subscribeOn(Schedulers.io()).onErrorResumeNext(error -> {
            error.printStackTrace();
            return Single.just(MarketItem.from(DeviceManager.getCountry(), Locale.getDefault().getLanguage()));
        }).flatMapCompletable(this::switchDeviceMarket);
    }

    public Completable switchUserMarket(MarketItem marketItem) {
        return Single.
                defer(() -> {
                    // The language key is written into the stored user info before the server
                    // update, so the store shows the new language even if updateUserProfile fails.
                    // switchMarket runs only after the update succeeds, and updateUserProfile then
                    // stores the server's copy.
                    UserInfo current = ApplicationStore.getInstance().getUserStore().getUserInfo();
                    current.setPreferredLanguageKey(marketItem.getLanguageKey());
                    ApplicationStore.getInstance().getUserStore().setUserInfo(current);
                    return ApplicationManager.getInstance().getUserManager().updateUserProfile(current);
                }).
                ignoreElement().andThen(Completable.defer(() -> this.switchMarket(marketItem)));
    }

    public Completable switchDeviceMarket(MarketItem marketItem) {
        // The device market is saved first, so getMarket returns it for anonymous users before the
        // SDK is reinitialized. Both steps are deferred and run only on subscription.
        return Completable.defer(() -> {
            InstallStore.saveDeviceMarket(marketItem);
            return Completable.complete();
        }).andThen(Completable.defer(() -> this.switchMarket(marketItem)));
    }

    private Completable switchMarket(MarketItem marketItem) {
        // The SDK is reinitialized on a localized app context with the market's API key and
        // language. It also gets the release environment, the tracking event listener and
        // standalone mode, and hasMarketChanged is flagged for other code to read.
        return Completable.defer(() -> {
            this.mTrackingHelper.setUserProperty(new UserProperty.Market(marketItem));
            Context context = VelnemexApplication.Companion.getAppContext();
            Context localizedContext = this.mLocaleManager.setLocale(context);
            ApplicationManager.getInstance().getConsentManager().updateSelectedLanguage(marketItem);
            VelnemexSdk.init(localizedContext, marketItem.getApiKey(), marketItem.getLanguageKey());
            VelnemexSdk.getInstance().setEnvironment(ShmEnvironment.valueOf("RELEASE"));
            VelnemexSdk.getInstance().setEventListener(TrackingHelper.INSTANCE.getSdkEventListener());
            VelnemexSdk.getInstance().setStandaloneMode(true);
            ApplicationStore.getInstance().getDataStore().getHasMarketChanged().set(true);
            return Completable.complete();
        }).andThen(Completable.defer(() -> {
            // With stored offer nodes, the cached data is cleared through cleanCacheData. With
            // none, only the locale is reapplied and both the ApplicationManager and
            // ApplicationStore singletons are set to null.
            if (ApplicationManager.getInstance().getOffersManager().getNodeCount() > 0L) {
                return ApplicationManager.getInstance().getLogInManager().cleanCacheData();
            } else {
                ApplicationHelper.changeToRequiredLocale();
                ApplicationManager.setApplicationManager(null);
                ApplicationStore.setApplicationStore(null);
                return Completable.complete();
            }
        }));
    }

    private Completable cleanDataIfNeeded(UserInfo userInfo) {
        // Clears the cache only when the account's market differs from the saved device market.
        return userInfo.getMarketItem() != InstallStore.getDeviceMarketItem() ? ApplicationManager.getInstance().getLogInManager().cleanCacheData() : Completable.complete();
    }

    private Completable cleanUserData() {
        // Drops the stored session and preferences, then logs out of Facebook and the SDK.
        return Completable.defer(() -> {
            ApplicationStore.getInstance().getDataStore().removeSession();
            ApplicationStore.getInstance().getDataStore().clearPreferences();
            mFacebookManager.logout();
            VelnemexSdk.getInstance().logout();
            return Completable.complete();
        });
    }

    private Completable cleanCacheData() {
        // Clears the offer, node-featuring and submission databases and resets the related flags
        // and dates. invalidate removes the submission refresh timestamp, so the next first-page
        // submission refresh goes to the server. These steps run before both singletons are set to
        // null.
        return Completable.defer(() -> {
            ApplicationStore.getInstance().getDataStore().getOffersLastRefreshDate().delete();
            ApplicationStore.getInstance().getOfferStore().clearAllDb();
            ApplicationStore.getInstance().getNodeFeaturingStateStore().clearAllDb();
            ApplicationStore.getInstance().getDataStore().isNodeFeaturingStateInitialized().set(false);
            ApplicationStore.getInstance().getSubmissionStore().clearAllDb();
            ApplicationManager.getInstance().getSubmissionHistoryManager().invalidate();
            ApplicationManager.setApplicationManager(null);
            ApplicationStore.setApplicationStore(null);
            ApplicationStore.getInstance().getGamificationStore().clearGoals();
            clearImagesCache();
            // Deletes all data held by the WebView JavaScript storage APIs.
            WebStorage.getInstance().deleteAllData();
            ApplicationHelper.changeToRequiredLocale();
            return Completable.complete();
        });
    }

    private void clearImagesCache() {
        // Glide's clearDiskCache must not run on the main thread, so it is subscribed on io. The
        // call is not awaited, so cleanCacheData completes before the disk cache is cleared.
        Observable.defer(() -> {
            Glide.get(VelnemexApplication.Companion.getAppContext()).clearDiskCache();
            return Observable.empty();
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
