package com.dormerex.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ApiService of ApiClient2's server for uploads: every request gains the Authorization header,
 * and its body, multipart or not, goes out as it is.
 */
public final class ApiClient3 {
    public static final ApiClient3 instance = new ApiClient3();
    public static final ApiService apiService = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
            .client(new OkHttpClient.Builder().readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(new AuthorizationInterceptor()).build())
            .baseUrl(ApiClient.baseUrl() + "mobile/").build().create(ApiService.class);

    public static ApiService getApiService() {
        return apiService;
    }

    /** Adds the Authorization header and leaves the rest of the request alone. */
    public static final class AuthorizationInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request().newBuilder().header("Authorization", SessionStore.INSTANCE.getAuthHeader()).build();
            return chain.proceed(request);
        }
    }
}
