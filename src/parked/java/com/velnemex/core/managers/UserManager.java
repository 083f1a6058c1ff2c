/*
 * Wraps the signed-in user's account operations: profile, newsletter, email, password, Facebook
 * linking, payout mode and online-cashback metadata. Most write calls go through
 * UserPrivateService and, on success, write the returned or edited UserInfo back into IUserStore,
 * so the stored copy follows the server. Online-cashback metadata comes through a cache object
 * whose DataResult is turned into either a value or an error.
 */
package com.velnemex.core.managers;

import com.velnemex.core.cache.DataResult;
import com.velnemex.core.cache.data.OnlineCashbackMetaDataCachedData;
import com.velnemex.core.errors.EmailHintException;
import com.velnemex.core.errors.InvalidEmailException;
import com.velnemex.core.models.entities.user.EmailVerificationStatus;
import com.velnemex.core.models.entities.user.NewsletterStatus;
import com.velnemex.core.models.entities.user.OnlineCashbackMetaData;
import com.velnemex.core.models.entities.user.UserInfo;
import com.velnemex.core.models.entities.user.payment.PaymentMode;
import com.velnemex.core.models.entities.user.payment.PaymentModePost;
import com.velnemex.core.services.UserPrivateService;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.core.stores.IUserStore;

import io.reactivex.Completable;
import io.reactivex.Single;

import static org.koin.java.KoinJavaComponent.get;

public class UserManager implements IUserManager, IPaypalManager {

    private final IUserStore mUserStore = get(IUserStore.class);
    private UserPrivateService mUserPrivateService = get(UserPrivateService.class);
    /**
     * Field initializers run in declaration order, so the service above is already resolved when
     * the cache is built from it.
     */
    private final OnlineCashbackMetaDataCachedData mOnlineCashbackMetaDataCachedData = new OnlineCashbackMetaDataCachedData(mUserPrivateService);

    @Override
    public Single<UserInfo> updateUserWithFacebook(String facebookToken) {
        // Links the account, then fetches the profile and only emits it. Unlike updateUserProfile,
        // nothing is written to the store here.
        return mUserPrivateService
                .linkUserToFacebookAccount(facebookToken)
                .andThen(mUserPrivateService.getProfile());
    }

    @Override
    public Single<UserInfo> updateUserProfile(UserInfo userInfo) {
        return mUserPrivateService.updateUserProfile(userInfo).doOnSuccess(mUserStore::setUserInfo);
    }

    @Override
    public Single<UserInfo> updateNewsletterStatus(NewsletterStatus newsletterStatus) {
        return mUserPrivateService.updateNewsletterStatus(newsletterStatus).doOnSuccess(mUserStore::setUserInfo);
    }

    @Override
    public Completable updatePassword(String currentPassword, String password, String passwordConfirmation) {
        // Goes straight to the server and leaves the stored user info untouched.
        return mUserPrivateService.updatePassword(currentPassword, password, passwordConfirmation);
    }

    @Override
    public Completable updateEmail(String email, String password) {
        // The stored email changes only after the server completes. The stored UserInfo is edited
        // and written back.
        return mUserPrivateService.updateEmail(email, password).doOnComplete(() -> {
            UserInfo userInfo = mUserStore.getUserInfo();
            userInfo.setEmail(email);
            mUserStore.setUserInfo(userInfo);
        });
    }

    @Override
    public Single<UserInfo> deleteUserFromFacebook() {
        LoginManager logInManager = ApplicationManager.getInstance().getLogInManager();
        String accessToken = ApplicationStore.getInstance().getUserStore().getAccessToken();
        // The token is read when the method is called. The profile fetch is built at once but runs
        // only after unlinking completes, through getUserProfile, which itself stores the info and
        // may switch the market before this extra store.
        return mUserPrivateService
                .unlinkUserFromFacebookAccount()
                .andThen(logInManager.getUserProfile(accessToken)
                        .doOnSuccess(mUserStore::setUserInfo));
    }

    @Override
    public Completable checkPaymentMode(PaymentMode paymentMode) {
        // Same verification mapping as LoginManager.checkEmail, without the existence check. A
        // null verification block, or any status other than INVALID or HINT, completes.
        return mUserPrivateService.checkPaypalMode(paymentMode).flatMapCompletable((emailValidation) -> {
            if (emailValidation.getEmailVerification() != null) {
                if (emailValidation.getEmailVerification().getStatus() == EmailVerificationStatus.INVALID) {
                    return Completable.error(new InvalidEmailException());
                } else if (emailValidation.getEmailVerification().getStatus() == EmailVerificationStatus.HINT) {
                    return Completable.error(new EmailHintException(emailValidation.getEmailVerification().getReplacement()));
                } else {
                    return Completable.complete();
                }
            } else {
                return Completable.complete();
            }
        });
    }

    @Override
    public Single<PaymentMode> updatePaymentMode(PaymentMode paymentMode) {
        // Only the payment type and raw value are posted. The server's returned mode replaces the
        // one in the stored user info.
        PaymentModePost paymentModePost = new PaymentModePost(paymentMode.getPaymentType(), paymentMode.getRawValue());
        return mUserPrivateService
                .updatePaymentMode(paymentModePost)
                .doOnSuccess(result -> {
                    UserInfo userInfo = mUserStore.getUserInfo();
                    userInfo.setPaymentMode(result);
                    mUserStore.setUserInfo(userInfo);
                });
    }

    @Override
    public Single<PaymentMode> linkToPaypalConnect(String onlineCashbackToken) {
        // The payment mode returned after linking replaces the one in the stored user info, as in
        // updatePaymentMode.
        return mUserPrivateService
                .linkToPaypalConnect(onlineCashbackToken)
                .doOnSuccess(result -> {
                    UserInfo userInfo = mUserStore.getUserInfo();
                    userInfo.setPaymentMode(result);
                    mUserStore.setUserInfo(userInfo);
                });
    }

    @Override
    public Single<String> getJwt() {
        // Both this and getOnlineCashbackOnBoarded read the same cached metadata, so they share
        // its fetch and its errors.
        return getOnlineCashbackMetaData().map(OnlineCashbackMetaData::getJwt);
    }

    @Override
    public Single<Boolean> getOnlineCashbackOnBoarded() {
        return getOnlineCashbackMetaData().map(OnlineCashbackMetaData::getOnlineCashbackOnBoarded);
    }

    @Override
    public Single<OnlineCashbackMetaData> getOnlineCashbackMetaData() {
        // Maps the cache result. An Error becomes an error carrying its cause, a Present emits its
        // value, and any other DataResult type fails with a RuntimeException.
        return mOnlineCashbackMetaDataCachedData
                .getValuePresent()
                .flatMap((result) -> {
                    if (result instanceof DataResult.Error) {
                        return Single.error(((DataResult.Error) result).getError());
                    }
                    return Single.just(result);
                })
                .map(dataResult -> {
                    if (dataResult instanceof DataResult.Present) {
                        return ((DataResult.Present<OnlineCashbackMetaData>) dataResult).getValue();
                    } else {
                        throw new RuntimeException("dataResult must be present");
                    }
                });
    }

    @Override
    public boolean isUserInfoCompleted() {
        // Reads the stored user info directly and defers the rule to UserInfo.isCompleted.
        UserInfo userInfo = getUserInfo();
        return userInfo.isCompleted();
    }

    private UserInfo getUserInfo() {
        return mUserStore.getUserInfo();
    }
}
