package api;

import call.Call;
import call.Callback;
import com.google.gson.Gson;
import http.MediaType;
import http.ResponseBody;
import internal.Util;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Collections;
import app.network.ApiService;
import app.network.RetrofitClient;
import request.RequestParams;
import retrofit2.Platform;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.q_2;
import stream.BufferedSource;
import text.Charsets;
import util.NotificationHelper;

public class ApiServiceProxy {
    public final ApiService service;

    public ApiServiceProxy(String baseUrl, Gson gson) {
        Retrofit retrofit = new RetrofitClient(baseUrl).retrofit;
        // Validates the service interface and creates its proxy, as Retrofit.create does.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque arrayDeque = new ArrayDeque(1);
        arrayDeque.add(ApiService.class);
        while (!arrayDeque.isEmpty()) {
            Class cls = (Class) arrayDeque.removeFirst();
            if (cls.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(cls.getName());
                if (cls != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(arrayDeque, cls.getInterfaces());
        }
        if (retrofit.validateEagerly) {
            Platform platform = Platform.PLATFORM;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if ((!platform.hasJava8Types || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        this.service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new q_2(retrofit, ApiService.class));
    }

    public void enqueue(String baseUrl, String path, RequestParams requestParams, final ApiCallback<String> apiCallback) {
        this.service.postJson(baseUrl + path, requestParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                apiCallback.onFailure(ApiCallback.ErrorType.SERVER_ERROR);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body;
                        BufferedSource source = responseBody.source();
                        String responseString = null;
                        try {
                            MediaType contentType = responseBody.contentType();
                            Charset charset = null;
                            if (contentType != null) {
                                charset = contentType.charset(Charsets.UTF_8);
                            }
                            if (charset == null) {
                                charset = Charsets.UTF_8;
                            }
                            responseString = source.readString(Util.readBomAsCharset(source, charset));
                        } catch (Throwable th) {
                            // Close the source with the failure attached, then rethrow it.
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                NotificationHelper.closeFinally(source, th);
                                throw th2;
                            }
                        }
                        NotificationHelper.closeFinally(source, null);

                        apiCallback.onSuccess(responseString, true);

                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        apiCallback.onFailure(ApiCallback.ErrorType.UNKNOWN);
                        return;
                    }
                }
                int code = response.rawResponse.code;
                apiCallback.onFailure(ApiCallback.ErrorType.UNKNOWN);
            }
        });
    }
}
