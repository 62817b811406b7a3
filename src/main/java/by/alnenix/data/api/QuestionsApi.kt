/*
 * Declares the question endpoints as a Retrofit interface that provideApiQuestions implements.
 * Each call resolves its relative path against the base address, and Gson turns the JSON array it
 * gets back into QuestionsResponse objects. Every method returns a Single that emits the whole
 * list once or fails with an error.
 */
package by.alnenix.data.api

import by.alnenix.data.api.entities.QuestionsResponse

import io.reactivex.Single

import retrofit2.http.GET

interface QuestionsApi {

    /**
     * Each path is an app id, then an API key, then data/ and a table name; pageSize=100 asks for
     * that many rows, and no call sends an offset, so further rows are never requested.
     */
    @GET("YOUR_APP_ID_1/YOUR_API_KEY_1/data/androidActivity?pageSize=100")
    fun getAndroidActivity(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_2/YOUR_API_KEY_2/data/androidAdvanced?pageSize=100")
    fun getAndroidAdvanced(): Single<ArrayList<QuestionsResponse>>

    /**
     * The method name and table differ here: this call reads the androidBasics table.
     */
    @GET("YOUR_APP_ID_3/YOUR_API_KEY_3/data/androidBasics?pageSize=100")
    fun getAndroidCommon(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_1/YOUR_API_KEY_1/data/androidDatabase?pageSize=100")
    fun getAndroidDatabase(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_1/YOUR_API_KEY_1/data/androidIntents?pageSize=100")
    fun getAndroidIntents(): Single<ArrayList<QuestionsResponse>>

    /**
     * Reads the singular androidLocation table, although the method name is plural.
     */
    @GET("YOUR_APP_ID_2/YOUR_API_KEY_2/data/androidLocation?pageSize=100")
    fun getAndroidLocations(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_2/YOUR_API_KEY_2/data/androidManifest?pageSize=100")
    fun getAndroidManifest(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_1/YOUR_API_KEY_1/data/androidServices?pageSize=100")
    fun getAndroidServices(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_1/YOUR_API_KEY_1/data/androidUI?pageSize=100")
    fun getAndroidUI(): Single<ArrayList<QuestionsResponse>>

    /**
     * Calls differ in the id and key written at the start of their path, so each table is fetched
     * with the pair in its own annotation.
     */
    @GET("YOUR_APP_ID_4/YOUR_API_KEY_4/data/javaCollections?pageSize=100")
    fun getJavaCollections(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_4/YOUR_API_KEY_4/data/javaExceptions?pageSize=100")
    fun getJavaExceptions(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_4/YOUR_API_KEY_4/data/javaGeneral?pageSize=100")
    fun getJavaGeneral(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_3/YOUR_API_KEY_3/data/javaIO?pageSize=100")
    fun getJavaIO(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_4/YOUR_API_KEY_4/data/javaMultithreading?pageSize=100")
    fun getJavaMultithreading(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_4/YOUR_API_KEY_4/data/javaOOP?pageSize=100")
    fun getJavaOOP(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_3/YOUR_API_KEY_3/data/javaOthers?pageSize=100")
    fun getJavaOthers(): Single<ArrayList<QuestionsResponse>>

    @GET("YOUR_APP_ID_3/YOUR_API_KEY_3/data/kotlin?pageSize=100")
    fun getKotlin(): Single<ArrayList<QuestionsResponse>>
}
