package com.caldatec.app.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of ApiClient: every ApiService call reads a JSON answer, so each request asks for JSON.
 */
object ApiClientNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
