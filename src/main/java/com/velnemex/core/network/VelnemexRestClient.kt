/*
 * Builds Retrofit service instances for the REST API, each backed by its own OkHttp client with
 * the same headers, error handling, timeouts, cache and certificate pinning. The three public
 * factories differ only in the Authorization value they hand to createApi: none, HTTP Basic built
 * from email and password, or a token string. Every client runs two interceptors in order. The
 * first stamps market, install, auth and impersonation headers onto each request from state read
 * at send time. The second inspects each response, raises dialogs for 401, 503, 410 and
 * deprecation headers, and passes the response through unchanged; isErrorHandledByInterceptor
 * tells callers which failures already got such a dialog path.
 */
package com.velnemex.core.network

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.util.Base64
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.errors.OutdatedVersionPopupData
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.middleware.factory.NullOnEmptyConverterFactory
import com.velnemex.data.middleware.factory.RxErrorHandlingCallAdapterFactory
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.appContext
import com.velnemex.extensions.defaultGson
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.splashScreen.view.SplashScreenActivity
import com.velnemex.helpers.DateHelper
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements KoinComponent so get() can resolve the shared Cache and the per-activity alert
 * displayer.
 */
object VelnemexRestClient : KoinComponent {

	private val DEFAULT_ACCEPT_TYPE = AcceptType.GSON

    /**
     * Getters, not stored values, so each new builder reads the current AppConfig URLs.
     */
    private val BASE_URL get() = AppConfig.apiBaseUrl
    private val CDN_BASE_URL get() = AppConfig.cdnBaseUrl
	private const val DEFAULT_TIMEOUT = 15
	/**
	 * Certificate pinning is installed only while this key is non-empty.
	 */
	private const val CERTIFICATE_PINNER_KEY = "sha1/g/TPftG8hopWEdI6cXZ+RKuwIwM="

	/**
	 * Global flag read by the header interceptor on every request, so it affects calls from all
	 * clients sent while it is true.
	 */
	var isBackgroundFetch: Boolean = false

	/**
	 * Resolved through Koin with the activity passed as the injection parameter.
	 */
	private fun getAlertDisplayer(activity: Activity): AlertDisplayerContract {
		return get { parametersOf(activity) }
	}

	/**
	 * To be used when performing API calls that don't need authentication,
	 * where the API key is transferred through the header
	 */
    fun <S> createUnauthenticatedApi(apiClass : Class<S>,
                                     timeout : Int = DEFAULT_TIMEOUT,
                                     useCDN: Boolean = false,
                                     customEndpoint : String? = null) : S {
        // A customEndpoint, when given, wins over useCDN in getRetrofitBuilder.
        return createApi(apiClass, getRetrofitBuilder(useCDN, customEndpoint), null, timeout)
    }

	/**
	 * To be used with "connect" calls which require email and password
	 */
	fun <S> createConnectApi(apiClass : Class<S>,
							 email : String,
							 password : String,
							 timeout : Int = DEFAULT_TIMEOUT,
							 useCDN : Boolean = false) : S {
		// Both values must be non-empty, otherwise no Authorization header is sent; for example
		// email "a" and password "b" give "Basic YTpi" (UTF-8 bytes, Base64 without line breaks).
		val authorizationString = if(email.isNotEmpty() && password.isNotEmpty())
                String.format("Basic %s", Base64.encodeToString("$email:$password".toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
        else null

        return createApi(apiClass, getRetrofitBuilder(useCDN), authorizationString, timeout)
	}

	/**
	 * To be used with any call which requires user authentication
	 */
	fun <S> createAuthenticatedApi(apiClass : Class<S>,
								   token : String?,
								   timeout : Int = DEFAULT_TIMEOUT,
								   useCDN: Boolean = false) : S {
        // A null token means no Authorization header; token "abc" yields "Token token=abc".
        return createApi(apiClass, getRetrofitBuilder(useCDN), token?.let { String.format("Token token=$token") }, timeout)
    }

	private fun <S> createApi(api : Class<S>, retrofitBuilder : Retrofit.Builder, authorizationString : String? = null, timeout : Int = DEFAULT_TIMEOUT) : S {
        // Every created API gets its own OkHttpClient. All clients share the app's one Cache (networkModule) over
        // the "okhttp" directory.
        retrofitBuilder.client(getOkHttpClient(timeout, authorizationString))
        return retrofitBuilder.build().create(api)
    }

	/**
	 * Base URL priority is customEndpoint, then the CDN URL when useCDN is true, then the API URL.
	 */
	private fun getRetrofitBuilder(useCDN : Boolean = false, customEndpoint: String? = null) : Retrofit.Builder {
		return Retrofit.Builder()
				.addConverterFactory(NullOnEmptyConverterFactory(GsonConverterFactory.create(defaultGson)))
				.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
				.baseUrl(customEndpoint ?: if(useCDN) CDN_BASE_URL else BASE_URL)
	}

	private fun getOkHttpClient(timeout : Int = DEFAULT_TIMEOUT, autorisationString : String?, acceptType: AcceptType = DEFAULT_ACCEPT_TYPE) : OkHttpClient {
		val okHttpClientBuilder = OkHttpClient.Builder()
		okHttpClientBuilder.addInterceptor(getHeaderInterceptor(autorisationString, acceptType))
		okHttpClientBuilder.addInterceptor(getCriticalApiErrorInterceptor())

		// The same value in seconds bounds both reading and connecting; the default gives 15 s
		// each.
		okHttpClientBuilder.readTimeout(timeout.toLong(), TimeUnit.SECONDS)
		okHttpClientBuilder.connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
		okHttpClientBuilder.cache(get<Cache>())

		// Certificate Pinning
		if (CERTIFICATE_PINNER_KEY.isNotEmpty()) {
			val builder = CertificatePinner.Builder()
			val host = "api.coupon-app.example"
			builder.add(host, CERTIFICATE_PINNER_KEY)
			okHttpClientBuilder.certificatePinner(builder.build())
		}

		return okHttpClientBuilder.build()
	}

	@SuppressLint("DefaultLocale")
	fun getUserAgent(densityLabel : String) : String{
		// Produces e.g. "...(Android; <brand> <model>; API Level 33; xhdpi)" for SDK 33 and
		// density label "xhdpi".
		return ("couponapp".capitalize() + "/7.4.0 (" + "android".capitalize() + "; " +
				Build.BRAND + " " + Build.MODEL + "; API Level " +
				Build.VERSION.SDK_INT + "; " + densityLabel + ")")
	}

	/**
	 * Market, install key and puppet are read inside the lambda, so each request carries the
	 * values current when it is sent rather than when the client was built.
	 */
	private fun getHeaderInterceptor(autorisationString: String?, acceptType: AcceptType) : Interceptor {
		return Interceptor { chain ->
            val context = appContext
            val market: MarketItem = ApplicationManager.getInstance().logInManager.getMarket()

            val originalRequest = chain.request()
            // Starts from the request's own headers and uses add, so an existing header of the
            // same name is kept alongside the new one.
            val requestBuilder = originalRequest.headers.newBuilder()
            requestBuilder.add("Accept", acceptType.acceptType)
            requestBuilder.add("User-Agent", getUserAgent(context.getString(R.string.density)))
            requestBuilder.add("Language", market.languageKey)
			requestBuilder.add("X-API-Key", market.apiKey)

			// Install key header is only sent once an install key exists.
			ApplicationManager.getInstance().installManager.getInstallKey()?.let {
				requestBuilder.add("X-Install-Key", it.trim())
			}

			autorisationString?.let {
				requestBuilder.add("Authorization", it.trim())
			}

			if (isBackgroundFetch) {
                requestBuilder.add("Shpm-Background-Fetch", "Enabled")
            }

            // When a puppet user is set, both its user and install ids are sent so the server can
            // act as that user.
            ApplicationStore.getInstance().dataStore.currentPuppet.get().get()?.let {
                requestBuilder.add("SHPM-PUPPET-USER-KEY", "${it.userId}")
                requestBuilder.add("SHPM-PUPPET-INSTALL-KEY", "${it.installId}")
            }

			val request = originalRequest.newBuilder().headers(requestBuilder.build()).build()
            chain.proceed(request)
        }
	}

	private fun getHttpLoggingInterceptor() : HttpLoggingInterceptor{
		val logInterceptor = HttpLoggingInterceptor()
		logInterceptor.level = HttpLoggingInterceptor.Level.BASIC
		return logInterceptor
	}

	/**
	 * Added after the header interceptor, so it sees the response to the fully headed request.
	 */
	private fun getCriticalApiErrorInterceptor(): Interceptor{
		return Interceptor{ chain ->
			val originalRequest = chain.request()
			// Proceeds first; all branches below only trigger UI side effects and never alter the
			// response.
			val originalResponse = chain.proceed(originalRequest)

			// The else branch covers every other code, successes included.
			when(originalResponse.code) {
				401 -> {
					// Acts only for a logged-in user with a foreground activity. Once the dialog
					// Completable completes, logout runs on the io scheduler, then the splash
					// screen starts on the main thread.
					if(ApplicationStore.getInstance().dataStore.isUserLoggedIn){
						val activity = SharedActivityContext.currentActivity
						if(activity != null) {
							getAlertDisplayer(activity)
								.showInfo(null, null, appContext.getString(R.string.common_error_password_changed_label), null, appContext.getString(R.string.common_error_reconnect_button), false)
								.observeOn(Schedulers.io())
								.andThen(CompletableSource { observer ->
									ApplicationManager.getInstance().logInManager.logout()
									observer.onComplete()
								})
								.observeOn(AndroidSchedulers.mainThread())
								.doOnComplete { activity.startActivity(SplashScreenActivity.newIntent(activity)) }
								.subscribe()
                        }
                    }
				}
				// Maintenance dialog with no button; nothing else happens.
				503 -> {
					val activity = SharedActivityContext.currentActivity
					if(activity != null) {
						val ressourceApi = appContext
						val errorMessage = ressourceApi.getString(R.string.common_error_server_maintenance_label)

						getAlertDisplayer(activity)
								.showInfo(null, null, errorMessage, null, null, false)
								.subscribe()
                    }
                }
				410 -> {
					// peekBody copies the body without consuming it, so the Retrofit converter
					// downstream can still read it.
					val body = defaultGson.fromJson<OutdatedVersionPopupData?>(originalResponse.peekBody(Long.MAX_VALUE).string(), OutdatedVersionPopupData::class.java)
					if (body != null) {
						val offerStore = ApplicationStore.getInstance().offerStore
						// The refresh date is saved before the popup is shown, so the next check
						// starts from this moment even if display fails.
						if (DateHelper.isBlockedVersionPopUpNeeded(offerStore.lastPopupRefreshDate)) {
							offerStore.setLastPopupRefreshDate()
							SharedActivityContext.currentActivity?.let {
								getAlertDisplayer(it).showBlockedVersion(body.toCurrent()).subscribeBy(
										{ throwable ->
											throwable.printStackTrace()
											FirebaseCrashlytics.getInstance().let {
												it.log("Error on blocked pop up display")
												it.recordException(throwable)
											}
										}
								)
							}
						}
					}
				}
				else -> {
					// Missing header gives a null string, which Gson turns into null, so normal
					// responses skip this block.
					val response = defaultGson.fromJson(originalResponse.header("X-Deprecated-Api"), OutdatedVersionPopupData::class.java)
					if(response != null) {
						val offerStore = ApplicationStore.getInstance().offerStore
						if(DateHelper.isDeprecatedPopupDisplayNeeded(offerStore.lastPopupRefreshDate)) {
							offerStore.setLastPopupRefreshDate()
							SharedActivityContext.currentActivity?.let {
								getAlertDisplayer(it).showDeprecatedVersion(response.toCurrent()).subscribeBy(
										{ throwable ->
											throwable.printStackTrace()
											FirebaseCrashlytics.getInstance().let {
												it.log("Error on deprecated pop up display")
												it.recordException(throwable)
											}
										}
								)
							}
						}
					}
				}
			}
			// Always returns the untouched response; errors still reach callers as
			// RetrofitException.
			originalResponse
		}
	}

	/**
	 * These error will be intercepted by the code above
	 */
	fun isErrorHandledByInterceptor(throwable: Throwable): Boolean {
		// Mirrors the interceptor: 401 counts only while the user is logged in, 410 and 503 always
		// count, and anything without a RetrofitException response code returns false.
		return when (throwable) {
			is RetrofitException -> {
                when(throwable.response?.code()) {
					401 -> {
						return ApplicationStore.getInstance().dataStore.isUserLoggedIn
					}
					410 -> true
					503 -> true
					else -> false
                }
            }
			else -> { false }
        }
	}

	/**
	 * Copies the message and each action's text and link from the error model into the API model
	 * the displayer takes.
	 */
	private fun OutdatedVersionPopupData.toCurrent() =
		com.velnemex.data.model.api.OutdatedVersionPopupData(message, actions.map { com.velnemex.data.model.api.OutdatedVersionPopupData.Action(it.text, it.link) })
}
