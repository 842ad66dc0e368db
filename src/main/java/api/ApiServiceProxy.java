/*
 * Sends a JSON body as a POST through a Retrofit service and hands the raw response text to an
 * ApiCallback. Transport failures become SERVER_ERROR. Non-successful HTTP responses and errors
 * while reading the body become UNKNOWN. On success the body string is forwarded, and VideochatApi
 * and the parsing callbacks build on that string.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import app.network.ApiService;
import app.network.RetrofitClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiServiceProxy {
    public final ApiService service;

    public ApiServiceProxy(String baseUrl, Gson gson) {
        Retrofit retrofit = new RetrofitClient(baseUrl).retrofit;
        this.service = retrofit.create(ApiService.class);
    }

    public void enqueue(String baseUrl, String path, JsonObject requestParams, final ApiCallback<String> apiCallback) {
        // The target is plain string concatenation: the path "/api/3.0/..." is appended to
        // baseUrl, so the path must carry its own leading slash.
        this.service.postJson(baseUrl + path, requestParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                apiCallback.onFailure(ApiCallback.ErrorType.SERVER_ERROR);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful covers status 200 to 299. Any other status, such as 401 or 404,
                // falls through to UNKNOWN below rather than to NOT_AUTHENTICATED or NOT_FOUND.
                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body();
                        String responseString = null;
                        responseString = responseBody.string();

                        // The cached flag is reported as true for this network response, and the
                        // downstream callbacks pass it on unchanged.
                        apiCallback.onSuccess(responseString, true);

                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        apiCallback.onFailure(ApiCallback.ErrorType.UNKNOWN);
                        return;
                    }
                }
                int code = response.code();
                apiCallback.onFailure(ApiCallback.ErrorType.UNKNOWN);
            }
        });
    }
}
