/*
 * Picks the market (locale and region) and runs the account lifecycle: registration, email login,
 * Facebook checks and logout, each returned as a lazy RxJava stream that does nothing until
 * subscribed. The current market comes from the logged-in user when there is one, otherwise from
 * InstallStore. Every market switch goes through switchMarket, which updates the locale, raises
 * hasMarketChanged and then clears cached data. Login and registration first save the install,
 * then store the token and profile in userStore and notify userStateChangeProvider. Logout saves
 * the market, wipes the session, preferences and caches, and notifies LoggedOut.
 */
package com.velnemex.data.manager

import android.content.Context
import android.webkit.WebStorage
import com.bumptech.glide.Glide
import com.velnemex.data.model.UserStateChangeProviderContract
import com.velnemex.data.model.UserStateChangedContract
import com.velnemex.data.model.api.EmailVerificationStatus
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.model.api.UserAccount
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.model.api.UsersValidation
import com.velnemex.data.model.exception.EmailHintException
import com.velnemex.data.model.exception.EmailUnavailableFacebookException
import com.velnemex.data.model.exception.InvalidEmailException
import com.velnemex.data.model.exception.ProfileUnavailableFacebookException
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.model.exception.UserAlreadyExistException
import com.velnemex.data.repository.PromoCodeRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.InstallStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.remote.apiService.ConnectServiceContract
import com.velnemex.data.service.remote.apiService.UserServiceContract
import com.velnemex.di.ApplicationStore
import com.velnemex.helper.ApplicationHelper
import com.velnemex.helper.VelnemexSDKHelperContract
import io.didomi.sdk.Didomi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * One instance serves four contracts (market, register, login, Facebook), so they all share the
 * same dataStore, userStore and InstallStore state.
 */
class LoginManager(private val context: Context,
                   private val connectService: ConnectServiceContract,
                   private val userService: UserServiceContract,
                   private val facebookManager: FacebookManagerContract,
                   private val cashbackBoostRepository: CashbackBoostRepositoryContract,
                   private val velnemexSdkHelper: VelnemexSDKHelperContract,
                   private val applicationHelper: ApplicationHelper,
                   private val userManager : UserManagerContract,
                   private val userStateChangeProvider : UserStateChangeProviderContract,
                   private val installManager : InstallManagerContract,
                   private val dataStore: DataStore,
                   private val userStore: UserStoreContract,
                   private val offersManager: OffersManagerContract,
                   private val deviceManager: DeviceManager,
                   private val promoCodeRepository: PromoCodeRepositoryContract) : MarketRepositoryContract, RegisterContract, LoginContract, FacebookContract {

    /**
     * Returns the current market.
     * If a user is logged in then the market will be the current user account market
     * If there are no user logged in then the market will be retrieved from the install table in the database
     *
     * @return marketItem
     */
    override fun getMarket(): MarketItem = (if (dataStore.isUserLoggedIn) userStore.user.marketItem else null) ?: InstallStore.getDeviceMarketItem()

    /**
     * Checks if the market is defined from InstallStore or not.
     * If true: completes directly.
     * if false: retrieves the market from the API and saves it as the device market.
     */
    override fun retrieveMarketIfNeeded(): Completable {
        // UNKNOWN marks a device market that was never set; any other value completes at once with
        // no network call.
        return if (InstallStore.getDeviceMarketItem() != MarketItem.UNKNOWN) {
            Completable.complete()
        } else {
            //Get the market from the device locale and time zone
            userService
                    .getMarket(deviceManager.deviceLocale,deviceManager.timeZoneOffset,deviceManager.timeZoneId)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext { throwable ->
                        throwable.printStackTrace()
                        // On any API error the market is built from the device country and the
                        // default JVM language, so a market is still saved and the error is only
                        // printed.
                        Single.just(MarketItem.from(deviceManager.country,Locale.getDefault().language))
                    }
                    .flatMapCompletable { marketItem -> switchDeviceMarket(marketItem) }
        }
    }

    /**
     * Updates the user's preferred langage and switch to the given market
     */
    override fun switchUserMarket(marketItem: MarketItem): Completable =
        if(userStore.user.preferredLanguageKey != marketItem.languageKey) {
            // The language update must succeed before the market switch runs, and MarketChanged is
            // sent last. Example: preferred "fr", market languageKey "en" gives update, switch,
            // notify; if both are "en", nothing is switched or sent.
            userManager.updateLanguage(marketItem.languageKey)
                .andThen(switchMarket(marketItem))
                .andThen(userStateChangeProvider.notifyUserStateChanged(UserStateChangedContract.UserState.MarketChanged(marketItem)))
        }else Completable.complete()


    /**
     * Sets the database market to the given market
     */
    override fun switchDeviceMarket(marketItem: MarketItem): Completable {
        // The save is deferred, so it runs on subscribe. It happens before switchMarket, so a
        // logged-out getMarket() already returns the new market during the switch.
        return Completable.defer {
            //Update preferences for the device's market
            InstallStore.saveDeviceMarket(marketItem)
            Completable.complete()
        }.andThen(Completable.defer { switchMarket(marketItem) })
    }

    /**
     * Switch to the given market then cleans the old market's cached data
     */
    override fun switchMarket(marketItem: MarketItem): Completable {
        //Update country application resources
        //Is done first to ensure that following async actions don't use the legacy locale
        val updateMarket = Completable.defer {
            applicationHelper.updateLocale(marketItem.locale)
            // Lets readers of hasMarketChanged detect the switch; nothing here lowers it again.
            dataStore.hasMarketChanged.set(true)
            Completable.complete()
        }
        val cleanOldMarketData = Completable.defer {
            // A non-zero node count is the test for cached offers that need the full cleanup;
            // otherwise only the in-memory ApplicationStore is reset.
            if(offersManager.getNodeCount() > 0)
                    cleanCacheData()
            else {
                ApplicationStore.resetStore()
                Completable.complete()
            }
        }
        // Unlike the two deferred steps, this runs as soon as switchMarket is called, even if the
        // returned Completable is never subscribed.
        dataStore.userFlags.set(Optional(null))
        return updateMarket.andThen(cleanOldMarketData)
    }

    /**
     * Gets the user profile to update all concerned data.
     * If a different market is detected, switches to the new market.
     */
    override fun getUserProfile(): Single<ProfileAPI> {
        // doOnSuccess comes after flatMap, so userStore.user is replaced only after any market
        // switch completes; if the switch fails, the profile is not stored.
        return userService
                .getProfile()
                .flatMap { user : ProfileAPI ->
                    if(user.marketItem != getMarket())
                        // getMarket() here still reflects the previously stored user, so a market
                        // change on the server side triggers a switch.
                        switchMarket(user.marketItem).andThen(Single.just(user))
                    else
                        Single.just(user)
                }
                .doOnSuccess { user : ProfileAPI ->
                    userStore.user = user
                }
    }

    /**
     * Also used for Facebook login through logInFacebookAccount, so userInput decides below
     * whether this counts as a new account.
     */
    override fun createAccount(userInput: UserInput): Single<UserAccount> {
        // If saving the install fails, registerUser is never called.
        return installManager.saveInstall()
                .flatMap {
                    userService.registerUser(userInput)
                }
                .onErrorResumeNext { throwable ->
                    if (throwable is RetrofitException && throwable.containsError("facebook_email_unavailable"))
                        // Only the facebook_email_unavailable API error is mapped to a domain
                        // exception; every other error passes through unchanged.
                        Single.error(EmailUnavailableFacebookException())
                    else
                        Single.error(throwable)
                }
                .flatMap {userAccount:UserAccount ->
                    val user = userAccount.user ?:
                            return@flatMap Single.error<UserAccount>(IllegalStateException("user is null"))
                    // LoggedIn is sent before doOnSuccess stores the token and user, so listeners
                    // run while userStore still holds the previous values.
                    userStateChangeProvider.notifyUserStateChanged(UserStateChangedContract.UserState.LoggedIn(user))
                            .andThen(Single.just(userAccount))
                }
                .doOnSuccess { account ->
                    val accessToken = account.accessToken
                    val user = account.user
                    // A response without a token or user still succeeds, but nothing is stored and
                    // no cleanup runs.
                    if (accessToken == null || user == null) return@doOnSuccess
                    user.id?.let {
                        // True only for EmailRegistration and FacebookRegistration; any other
                        // input is treated as a sign-in to an existing account.
                        val accountCreated =
                                userInput is UserInput.EmailRegistration || userInput is UserInput.FacebookRegistration
                        Didomi.getInstance().setUser(it.toString())
                        // Hidden markets are unlocked only for an admin signing in, never on
                        // registration.
                        if (!accountCreated && user.role.isAdmin) {
                            dataStore.isUnlockHiddenMarkets.set(true)
                        }
                        userStore.user = user
                        userStore.accessToken = accessToken
                        dataStore.parseData.delete()
                        // blockingAwait runs the cleanup on the emitting thread, so success waits
                        // for it; an error thrown here turns the success into onError.
                        cleanDataIfNeeded(user).blockingAwait()
                    }
                }
    }

    /**
     * Existence is checked first, then the verification status. A null verification or any status
     * other than INVALID or HINT completes.
     */
    override fun checkEmail(email: String): Completable = userService.checkEmail(email).flatMapCompletable { userValidation ->
        if (userValidation.isExistence == true) Completable.error(UserAlreadyExistException())
        else userValidation.emailVerification?.let { verification ->
            when (verification.status) {
                EmailVerificationStatus.INVALID -> Completable.error(InvalidEmailException())
                // A HINT with no replacement yields EmailHintException("").
                EmailVerificationStatus.HINT -> Completable.error(EmailHintException(verification.replacement ?: ""))
                else -> Completable.complete()
            }
        } ?: Completable.complete()
    }

    override fun checkPassword(password: String): Single<UsersValidation> = userService.checkPassword(password)

    /**
     * The market is passed as a plain string, not a MarketItem.
     */
    override fun checkPostalCode(postalCode: String, market: String): Single<UsersValidation> =
            userService.checkPostalCode(postalCode, market)

    /**
     * The install is saved before the reset request, and a failed save skips it.
     */
    override fun resetPassword(email: String): Completable = installManager.saveInstall()
            .flatMapCompletable { userService.resetPassword(email) }

    override fun logIn(email: String, password: String): Single<ProfileAPI> {
        return installManager.saveInstall()
                .flatMap { _ ->
                    connectService.logIn(email, password)
                }
                .flatMap { userSession ->
                    val token = userSession.accessToken ?: return@flatMap Single.error<ProfileAPI>(IllegalStateException("accessToken is null"))
                    // The token is stored before the profile request; if that request fails, the
                    // token stays stored.
                    userStore.accessToken = token
                    // getUserProfile may already switch market here; switchUserMarket below then
                    // switches again only when the language differs.
                    getUserProfile()
                }
                .doOnSuccess { user ->
                    if (user.role.isAdmin) {
                        dataStore.isUnlockHiddenMarkets.set(true)
                    }
                    // Gives the Didomi consent SDK the user id as a string.
                    Didomi.getInstance().setUser(user.id.toString())
                }
                .flatMap { user->
                    switchUserMarket(user.marketItem)
                        .andThen(userStateChangeProvider.notifyUserStateChanged(UserStateChangedContract.UserState.LoggedIn(user)))
                        .andThen(Single.just(user))
                }
    }

    /**
     * Cleans all data and caches
     */
    override fun logout() : Completable {
        // mergeArray subscribes to the sources in array order and completes when all four
        // complete; any error ends the whole logout. The synchronous market save runs first, so it
        // reads getMarket() before cleanUserData removes the session.
        return Completable.mergeArray(
            Completable.defer{
                // Keeps the logged-in user's market as the device market after logout.
                InstallStore.saveDeviceMarket(getMarket())
                Completable.complete()
            },
            cleanUserData(),
            cleanCacheData().andThen(resetResourceLocale()),
            userStateChangeProvider.notifyUserStateChanged(UserStateChangedContract.UserState.LoggedOut)
        )
    }

    override fun checkFacebookToken(facebookToken: String): Single<Boolean> {
        // A missing isExistence is treated as false, meaning no account is linked to the token.
        return userService.checkFacebookToken(facebookToken)
                .map { userValidation ->
                    userValidation.isExistence ?: false
                }
                .onErrorResumeNext { throwable ->
                    if (throwable is RetrofitException && throwable.containsError("facebook_profile_unavailable"))
                        // Only facebook_profile_unavailable is mapped; other errors pass through
                        // unchanged.
                        Single.error(ProfileUnavailableFacebookException())
                    else
                        Single.error(throwable)
                }
    }

    override fun logInFacebookAccount(userInput: UserInput): Single<UserAccount> = createAccount(userInput)

    /**
     * Cleans the cached data from the API if the user's market is different from the install one.
     * If clean is done, resets the resources locale.
     *
     * param user
     */
    private fun cleanDataIfNeeded(user: ProfileAPI?): Completable {
        // A null user yields a null market, which differs from the device market, so the clean
        // runs.
        return if (user?.marketItem != InstallStore.getDeviceMarketItem())
            cleanCacheData().andThen(resetResourceLocale())
        else
            Completable.complete()
    }

    /**
     * Cleans UserStoreContract from the tables and preference for the currently logged UserStoreContract.
     * This also removes all the shared preferences, logs out from Facebook and other SDKs.
     */
    private fun cleanUserData() = Completable.defer {
        // These steps run synchronously on subscribe; facebookManager.logout and
        // velnemexSdkHelper.logout are called even when no SDK session exists.
        dataStore.removeSession()
        dataStore.clearPreferences()
        facebookManager.logout()
        velnemexSdkHelper.logout()
        promoCodeRepository.resetLocalData()
        Completable.complete()
    }

    /**
     * Resets the resources according to the current market
     */
    private fun resetResourceLocale() = Completable.defer {
        // Runs after cleanCacheData wherever it is chained, so resources match the market left in
        // place.
        applicationHelper.changeToMarketLocale()
        Completable.complete()
    }

    /**
     * Cleans all cached data
     */
    private fun cleanCacheData(): Completable {
        // Everything except the Glide disk clear runs synchronously on the subscribing thread; the
        // Completable completes without waiting for the images.
        return Completable.defer {
            dataStore.offersLastRefreshDate.delete()
            ApplicationStore.offerStore.clearAllDb()
            ApplicationStore.nodeFeaturingStateStore.clearAllDb()
            // The flag is lowered so the featuring state is treated as uninitialized after its
            // table is emptied.
            dataStore.isNodeFeaturingStateInitialized.set(false)
            cashbackBoostRepository.deleteAllCashbackBoostCampaign()
            // Reset after the database clears so no in-memory copies survive.
            ApplicationStore.resetStore()
            ApplicationStore.gamificationStore.clearGoals()
            clearImagesCache()
            // Clears WebView storage for all origins.
            WebStorage.getInstance().deleteAllData()
            Completable.complete()
        }
    }

    /**
     * Clears the glide disk cache
     */
    private fun clearImagesCache(){
        // Glide's disk clear must run off the main thread, so it is subscribed on io and not
        // awaited. The returned subscription is discarded, and an error has no onError handler.
        Observable.defer {
            Glide.get(context).clearDiskCache()
            // Emits nothing; the stream exists only to move the call onto the io scheduler.
            Observable.empty<Any>()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

}
