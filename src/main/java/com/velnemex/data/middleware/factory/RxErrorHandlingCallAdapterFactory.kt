/*
 * Wraps Retrofit's RxJava 2 call adapters so each stream they return converts its errors before
 * they reach subscribers. Retrofit asks get for an adapter per service method; get lets the stock
 * RxJava 2 factory build one and wraps it. Later, adapt takes the stream that adapter builds, and
 * for the five Rx stream types replaces every error with the result of asRetrofitException.
 */
package com.velnemex.data.middleware.factory

import com.velnemex.data.model.exception.RetrofitException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.lang.reflect.Type

/**
 * Adapts the REST calls to RxJava 2 streams whose errors reach the app as [RetrofitException]s: an HTTP
 * error with its response, an I/O failure as a network error, anything else as an unexpected error.
 */
class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * The delegate decides which return types are supported and builds the actual streams; one is
     * made per factory.
     */
    private val rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * A null from the delegate passes through as null, which tells Retrofit this factory does not
     * handle the return type so it tries the next one. The cast is unchecked because the
     * delegate's adapter is typed with wildcards.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        rxJavaCallAdapterFactory.get(returnType, annotations, retrofit)
            ?.let { RxCallAdapterWrapper(retrofit, it as CallAdapter<Any, Any>) }

    /**
     * Keeps the Retrofit instance so it can be handed to the HTTP error built in
     * asRetrofitException.
     */
    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        /**
         * Passed through unchanged so Retrofit chooses the same body converter as it would for the
         * unwrapped adapter.
         */
        override fun responseType(): Type = wrapped.responseType()

        /**
         * Each branch re-emits the converted error in the same stream type, so subscribers see the
         * stream type they asked for. A result that is none of these five types is returned
         * without any error mapping.
         */
        override fun adapt(call: Call<Any>): Any = when (val adapted = wrapped.adapt(call)) {
            is Single<*> -> adapted.onErrorResumeNext { Single.error(asRetrofitException(it)) }
            is Observable<*> -> adapted.onErrorResumeNext { error: Throwable -> Observable.error(asRetrofitException(error)) }
            is Completable -> adapted.onErrorResumeNext { Completable.error(asRetrofitException(it)) }
            is Maybe<*> -> adapted.onErrorResumeNext { error: Throwable -> Maybe.error(asRetrofitException(error)) }
            is Flowable<*> -> adapted.onErrorResumeNext { error: Throwable -> Flowable.error(asRetrofitException(error)) }
            else -> adapted
        }

        /**
         * The first matching branch wins. An error that is already a RetrofitException is returned
         * as is, so it is not wrapped twice. A read timeout, which is an IOException, becomes a
         * network error.
         */
        private fun asRetrofitException(throwable: Throwable): Throwable = when (throwable) {
            is RetrofitException -> throwable
            is HttpException -> throwable.response()!!.let {
                // The URL comes from the raw OkHttp response's request, so the error records which
                // endpoint answered.
                RetrofitException.httpError(it.raw().request.url.toString(), it, retrofit)
            }
            is IOException -> RetrofitException.networkError(throwable)
            else -> RetrofitException.unexpectedError(throwable)
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get the factory.
         */
        fun create(): CallAdapter.Factory = RxErrorHandlingCallAdapterFactory()
    }
}
