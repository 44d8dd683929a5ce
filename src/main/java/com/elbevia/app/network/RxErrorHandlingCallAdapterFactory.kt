package com.elbevia.app.network

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.FacebookSdk

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import timber.log.Timber

/**
 * A factory that enables custom error handling for every request.
 *
 * Errors of `Single` and `Completable` calls are converted to [RetrofitException].
 * A 401 response is additionally sent as a local broadcast with the action
 * `RxErrorHandler` and the status code in the `http_error` extra.
 */
class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * Supplies the standard RxJava2 adapters that this factory wraps.
     */
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, Any> {

        // Every return type is wrapped, so all calls go through adapt() below.
        return RxCallAdapterWrapper<Any>(retrofit, original.get(returnType, annotations, retrofit)!! as CallAdapter<Any, *>)
    }

    private class RxCallAdapterWrapper<R>(private val retrofit: Retrofit, private val wrapped: CallAdapter<R, *>) : CallAdapter<R, Any> {

        override fun responseType(): Type {
            return wrapped.responseType()
        }

        /**
         * Only Single and Completable get the error mapping; other adapted types, such as
         * Observable, are returned unchanged.
         */
        override fun adapt(call: Call<R>): Any {
            val adapt = wrapped.adapt(call)

            return when(adapt){
                is Single<*> -> {
                    with(adapt) {
                        (wrapped.adapt(call) as Single<R>).onErrorResumeNext { throwable -> Single.error(asRetrofitException(throwable)) }
                    }
                }
                is Completable -> {
                    with(adapt) {
                        (wrapped.adapt(call) as Completable).onErrorResumeNext { throwable -> Completable.error(asRetrofitException(throwable)) }
                    }
                }
                else -> adapt
            }
        }

        /**
         * HttpException maps to an HTTP error, IOException to a network error, and anything else
         * to an unexpected error.
         */
        private fun asRetrofitException(e: Throwable): RetrofitException {
            // We had non-200 http error
            if (e is HttpException) {
                val response = e.response()!!
                // A 401 is broadcast first, then still converted and emitted as an error to the
                // caller.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    sendMessage(response.code())
                }
                return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit)
            }
            // A network error happened
            return   if (e is IOException) {
                RetrofitException.networkError(e)
            }else{
                // We don't know what happened. We need to simply convert to an unknown error
                RetrofitException.unexpectedError(e)
            }
        }
    }

    companion object {
        fun create(): CallAdapter.Factory {
            return RxErrorHandlingCallAdapterFactory()
        }

        /**
         * The action "RxErrorHandler" and extra "http_error" must match what HttpErrorReceiver
         * reads.
         */
        fun sendMessage(code: Int) {

            Timber.d("Sending error to be broadcaster on Error")
            val intent = Intent("RxErrorHandler")

            intent.putExtra("http_error", code)
            // Uses the Facebook SDK's application context, so no Context has to be passed in.
            LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(intent)
        }
    }
}
