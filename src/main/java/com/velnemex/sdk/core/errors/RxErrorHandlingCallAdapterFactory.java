/*
 * Wraps RxJava2's Retrofit call adapter so that HTTP failures on Completable, Single and
 * Observable return types are rewritten into SDK exceptions before they reach subscribers. get
 * builds one RxCallAdapterWrapper per service method around the adapter the stock factory chose.
 * adapt lets that adapter build the stream, then attaches an onErrorResumeNext that passes each
 * error through asShmException. The mapping also acts on the shared statics: a 401 logs the user
 * out and a 449 clears all stored preferences.
 */
package com.velnemex.sdk.core.errors;

import com.velnemex.sdk.SharedApplication;
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException;
import com.velnemex.sdk.core.errors.exceptions.ShmHttpErrorBodyException;
import com.velnemex.sdk.core.errors.exceptions.ShmTechnicalException;
import com.velnemex.sdk.core.managers.LogInManager;
import com.velnemex.sdk.core.stores.SdkStore;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * An Factory that converts HttpException error code to Velnemex Sdk Exceptions
 */

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Both statics are built when the class first loads, and the LogInManager constructor reads
     * VelnemexSdk's service provider. The SDK must therefore be set up before this factory is
     * first used.
     */
    private static SdkStore mSdkStore = SdkStore.getInstance();
    private static LogInManager mLoginManager = new LogInManager();
    /**
     * Delegate that does the real Retrofit-to-Rx adaptation; this factory only decorates its
     * result.
     */
    private final RxJava2CallAdapterFactory mRxJavaCallAdapterFactory;

    private RxErrorHandlingCallAdapterFactory() {
        mRxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Each service method gets its own wrapper, holding the retrofit instance and the adapter
        // the stock factory picked for that return type.
        return new RxCallAdapterWrapper(retrofit, mRxJavaCallAdapterFactory.get(returnType, annotations, retrofit));
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter {
        /**
         * Statuses whose error body is parsed and turned into ShmFunctionalException.
         */
        private final List<Integer> mFunctionalErrors = new ArrayList<>(Arrays.asList(422, 404));

        /**
         * Statuses parsed into ShmTechnicalException. Codes in neither list, such as 401 or 500,
         * leave the original exception untouched.
         */
        private final List<Integer> mTechnicalErrors = new ArrayList<>(Arrays.asList(400, 403, 409));

        private final Retrofit retrofit;
        private final CallAdapter wrapped;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call call) {
            // The stock adapter builds the reactive type; only its error path is changed below,
            // and successful values pass through as they are.
            Object observable = wrapped.adapt(call);

            if (observable instanceof Completable) {
                return ((Completable) observable).onErrorResumeNext(e -> Completable.error(asShmException(e)));
            }

            if (observable instanceof Single) {
                return ((Single) observable).onErrorResumeNext(throwable -> Single.error(asShmException((Throwable) throwable)));
            }

            if (observable instanceof Observable) {
                return ((Observable) observable).onErrorResumeNext(
                        (Function<Throwable, ObservableSource>) e -> (Observable.error(asShmException(e))));
            }

            // Any other type the stock adapter can produce, such as Flowable or Maybe, ends here
            // when adapt is called.
            throw new RuntimeException("Observable Type not supported");
        }

        @SuppressWarnings("unchecked")
        private Throwable asShmException(Throwable throwable) {
            // Errors that are not HTTP responses, such as network IOExceptions, skip all mapping
            // and are returned unchanged.
            if (throwable instanceof HttpException) {

                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                int statusCode = response.code();

                // These side effects run before classification. Since neither 401 nor 449 is in
                // either list, the caller still receives the original HttpException after the
                // logout or the preference wipe.
                if (statusCode == 401) {
                    mLoginManager.logout();
                } else if (statusCode == 449) {
                    mSdkStore.clearAllPreferences();
                }

                boolean isFunctionalError = mFunctionalErrors.contains(statusCode);
                boolean isTechnicalError = mTechnicalErrors.contains(statusCode);

                // Example: a 404 reads the body, parses it as a JSON array of ApiErrorObject and
                // returns ShmFunctionalException; a 409 takes the same path to
                // ShmTechnicalException.
                if (isFunctionalError || isTechnicalError) {
                    String errorBody;
                    try {
                        // An OkHttp response body can be consumed only once, so the string is kept
                        // and handed to every exception built below.
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        return new ShmHttpErrorBodyException("ErrorBody unavailable : " + e.getMessage(), statusCode);
                    }

                    try {
                        ApiErrorObject[] apiErrorObjectList =
                                SharedApplication.getInstance().getGson().fromJson(errorBody, ApiErrorObject[].class);

                        if (isFunctionalError) {
                            return new ShmFunctionalException(apiErrorObjectList, statusCode, errorBody);
                        } else {
                            return new ShmTechnicalException(apiErrorObjectList, statusCode, errorBody);
                        }
                    } catch (Exception e) {
                        // Any parse failure, for example a body that is a JSON object rather than
                        // an array, becomes ShmHttpErrorBodyException with the raw body kept for
                        // inspection.
                        return new ShmHttpErrorBodyException("Gson ApiErrorObject array parsing failed : " + e.getMessage(),
                                statusCode, errorBody);
                    }
                }
            }

            return throwable;
        }
    }
}
