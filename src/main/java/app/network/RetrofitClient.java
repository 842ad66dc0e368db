/*
 * Builds one Retrofit instance over an OkHttp client with 60-second timeouts and Gson conversion,
 * and delivers asynchronous callbacks on the Android main thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public Retrofit retrofit;
    public OkHttpClient httpClient;

    public RetrofitClient(String API_BASE_URL) {
        this.retrofit = null;
        this.httpClient = null;

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing; raising the level turns
        // on request and response logging.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(logging);
        // Connect, read and write each wait up to 60 seconds before the call fails with a timeout.
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        httpClient = builder.build();

        Gson gson = new Gson();
        // Answers are handed to the main thread, as Retrofit does on Android.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit's baseUrl throws on a malformed URL, and it requires a base URL that has path
        // segments to end in a slash.
        this.retrofit = new Retrofit.Builder().baseUrl(API_BASE_URL).client(httpClient).addConverterFactory(GsonConverterFactory.create(gson)).callbackExecutor(mainThread::post).build();
    }
}
