/*
 * Retrofit suspend calls: a GET to page and a POST to logoff, each sending one query parameter and
 * decoding an ApiResponse.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.a2

import com.pelrizo.support.data.ApiResponse
import retrofit2.http.*

interface SettingApi {
    @GET("page")
    suspend fun page(@Query("name") page: String): ApiResponse

    @POST("logoff")
    suspend fun logoff(@Query("from") page: String): ApiResponse
}
