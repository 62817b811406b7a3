package by.alnenix.data.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each call builds a fresh OkHttpClient and Retrofit; the returned QuestionsApi parses JSON with
 * Gson and returns RxJava2 types. The system property questions.api.url, where set, replaces the
 * service's address.
 */
fun provideApiQuestions(): QuestionsApi {
    val client = OkHttpClient.Builder().build()
    val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("questions.api.url", "https://api.backendless.com/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(client).build()
    return retrofit.create(QuestionsApi::class.java)
}
