package com.bytedance.sdk.commonsdk.biz.proguard.a2

import com.pelrizo.support.data.ApiResponse
import retrofit2.http.*

interface d {
    @GET("page")
    suspend fun l(@Query("name") page: String): ApiResponse

    @POST("logoff")
    suspend fun d(@Query("from") page: String): ApiResponse
}
