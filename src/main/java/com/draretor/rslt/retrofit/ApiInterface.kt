/*
 * Declares the three POST endpoints and builds a client for them. Each endpoint sends its body as
 * JSON and decodes the JSON reply with Gson. Retrofit requires base_url to end with "/", and the
 * relative paths login, history and profit resolve beneath it. Callbacks run through the main
 * executor, so enqueue handlers can update views directly.
 */
package com.draretor.rslt.retrofit

import android.content.Context
import androidx.core.content.ContextCompat
import com.draretor.rslt.R
import com.draretor.rslt.model.HistoryRequest
import com.draretor.rslt.model.HistoryResponce
import com.draretor.rslt.model.LoginRequest
import com.draretor.rslt.model.LoginResponce
import com.draretor.rslt.model.ProfitRequest
import com.draretor.rslt.model.ProfitResponce
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiInterface {

    @POST("login")
    fun Login(@Body body: LoginRequest): Call<LoginResponce>

    @POST("history")
    fun History(@Body body: HistoryRequest): Call<HistoryResponce>

    @POST("profit")
    fun Profit(@Body body: ProfitRequest): Call<ProfitResponce>

    companion object {
        // Each call builds a new Retrofit instance with its own default OkHttp client.
        // LoginActivity and BasicFragment call this for every request.
        fun create(context: Context): ApiInterface = Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .build()
            .create(ApiInterface::class.java)
    }
}
