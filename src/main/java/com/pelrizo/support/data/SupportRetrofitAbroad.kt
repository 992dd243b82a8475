/*
 * Creates Retrofit clients with Gson decoding, and the response shape shared by every endpoint.
 */
package com.pelrizo.support.data

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SupportRetrofitAbroad {
    /**
     * Builds a new Retrofit on every call; without the api.url property it targets port 8080 on
     * localhost, where the test stub listens.
     */
    fun <T> getApi(api: Class<T>): T = Retrofit.Builder().baseUrl(System.getProperty("api.url", "http://127.0.0.1:8080/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create(api)
}

class ApiResponse(val code: Int, val msg: String?, val data: Map<String, Any>?)
