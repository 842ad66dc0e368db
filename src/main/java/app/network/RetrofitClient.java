package app.network;

import aa.a0_2;
import aa.w_2;

import com.google.gson.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import retrofit2.e_2;
import retrofit2.i_2;
import retrofit2.m_2;
import retrofit2.r_2;

public class RetrofitClient {
    public r_2 retrofit;
    public a0_2 httpClient;

    public RetrofitClient(String API_BASE_URL) {
        this.retrofit = null;
        this.httpClient = null;

        ma.a_2 logging = new ma.a_2();
        // Logging level NONE keeps the interceptor in the chain but prints nothing.
        logging.b = ma.a_2.a_3.NONE;

        a0_2.a_2 builder = new a0_2.a_2();
        builder.c.add(logging);
        // Three 60-second timeouts are set on the client builder.
        builder.r = ba.c_2.b("timeout", 60L, TimeUnit.SECONDS);
        builder.s = ba.c_2.b("timeout", 60L, TimeUnit.SECONDS);
        builder.t = ba.c_2.b("timeout", 60L, TimeUnit.SECONDS);
        httpClient = new a0_2(builder);

        // Build the Retrofit instance by hand, the same way its builder does
        m_2 platform = m_2.c;
        final List list = new ArrayList();
        final List<retrofit2.b_2.a_2> adapterFactories = new ArrayList<retrofit2.b_2.a_2>();

        a0_2 client = httpClient;
        Objects.requireNonNull(client, "client == null");
        Objects.requireNonNull(API_BASE_URL, "baseUrl == null");
        w_2.a_2 urlBuilder = new w_2.a_2();
        urlBuilder.d(null, API_BASE_URL);
        w_2 baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g;
        // The base URL's last path segment must be empty, meaning it ends in "/", so relative
        // endpoint paths resolve under it instead of replacing its final segment.
        if (!"".equals((Object)pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        f_2 gson = new f_2();
        list.add(new ta.a_2(gson));
        final Executor callbackExecutor = platform.a();
        final ArrayList callAdapterFactories = new ArrayList(adapterFactories);
        final e_2 executorFactory = new e_2(callbackExecutor);
        // When platform.a is set, retrofit2.c_2.a is placed before the executor-bound factory, so
        // it is consulted first.
        final List<retrofit2.b_2.a_2> defaultFactories = (List<retrofit2.b_2.a_2>)(platform.a ? Arrays.asList(retrofit2.c_2.a, (retrofit2.b_2.a_2)executorFactory) : Collections.singletonList((retrofit2.b_2.a_2)executorFactory));
        callAdapterFactories.addAll(defaultFactories);
        final ArrayList convertFactories = new ArrayList(1 + list.size() + (platform.a ? 1 : 0));
        // retrofit2.a_2 goes first, then the Gson converter, then the platform extra; earlier
        // converters take precedence over later ones.
        convertFactories.add(new retrofit2.a_2());
        convertFactories.addAll(list);
        convertFactories.addAll(platform.a ? Collections.singletonList(i_2.a) : Collections.emptyList());
        this.retrofit = new r_2(client, baseUrl, Collections.unmodifiableList(convertFactories), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
    }
}
