/*
 * Declares a single Retrofit call that POSTs a Gson JsonObject as a JSON body to a per-call URL
 * and returns the raw response body.
 */
package app.network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    @Headers({"Content-Type: application/json"})
    public Call<ResponseBody> postJson(@Url String url, @Body JsonObject paramObject);
}
