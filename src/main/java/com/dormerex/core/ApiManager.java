package com.dormerex.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The client for the mobile carrier's header-enrichment service (SetProfileFragment, True SIM):
 * the XML {@code postRootBody} request that answers a token-id. Its bodies are sent as they are,
 * without the form-to-JSON rewriting of ApiClient. It lives under "carrier/" on the app's server.
 */
public final class ApiManager {
    public static final ApiManager INSTANCE = new ApiManager();

    private final ApiService apiService = new Retrofit.Builder()
            .client(new OkHttpClient.Builder().readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).build())
            .baseUrl(ApiClient.baseUrl() + "carrier/")
            .build().create(ApiService.class);

    public ApiService getApiService() {
        return apiService;
    }
}
