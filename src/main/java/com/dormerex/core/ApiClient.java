/*
 * Builds the app's single Retrofit ApiService once, during class initialization, and exposes it
 * through two static getters. The OkHttp client behind it has 60-second read and connect timeouts
 * and one interceptor, FormToJsonInterceptor. That interceptor turns key=value request bodies into
 * a JSON object, passes the JSON text through Decryptor.process, and sends the result as the new
 * body. It adds an Authorization header from SessionStore to every request, with or without a
 * body.
 */
package com.dormerex.core;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import com.dormerex.android.umay.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * Set only by the static initializer; both getters return this same instance.
     */
    public static ApiService apiService;
    /**
     * Three names for one ApiClient object; every field of the class is static.
     */
    public static final ApiClient INSTANCE = new ApiClient(), instance = INSTANCE, Companion = INSTANCE;

    public static ApiService getApiService() {
        return apiService;
    }

    public static ApiService getService() {
        return apiService;
    }

    /**
     * The server's base URL: the app's setting {@code api_base_url}, which the host (the tests, the
     * start command) may override with the system property of the same name.
     */
    public static String baseUrl() {
        // Any non-null property value wins; otherwise the string resource is read, which needs
        // AppContext2 to hold a context.
        String url = System.getProperty("api_base_url");
        return url != null ? url : AppContext2.getContext().getString(R.string.api_base_url);
    }

    static {
        // Dates in request and response JSON are written and parsed with this pattern.
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        final OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.readTimeout(60L, TimeUnit.SECONDS);
        client.connectTimeout(60L, TimeUnit.SECONDS);
        client.addInterceptor(new FormToJsonInterceptor());
        OkHttpClient httpClient = client.build();
        // baseUrl() is read only here, during class initialization, so later changes to the
        // property or resource do not reach this service.
        Object service = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).client(httpClient)
                .baseUrl(baseUrl()).build().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ApiService::class.java)");
        apiService = (ApiService) service;
    }

    // Turns form-encoded request bodies into encoded JSON and adds the authorization header.
    public static final class FormToJsonInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request newRequest = chain.request();
            RequestBody body = newRequest.body();
            if (body != null) {
                Buffer oldBuffer = new Buffer();
                body.writeTo(oldBuffer);
                CharSequence strOldBody = oldBuffer.readUtf8();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                JSONObject jsonBody = new JSONObject();
                Intrinsics.checkNotNullExpressionValue(strOldBody, "strOldBody");
                // An empty body skips parsing and becomes the JSON text {} before processing.
                if (strOldBody.length() > 0) {
                    try {
                        // Example: the body a=1&b=x%20y gives a with value 1 and b with value x y;
                        // values are stored as strings.
                        for (String it : (List<String>) StringsKt.split(strOldBody, new String[]{"&"}, false, 0)) {
                            try {
                                List pair = StringsKt.split(it, new String[]{"="}, false, 0);
                                // Only the first two parts are used, so a=b=c stores a as b. A
                                // field without = makes pair.get(1) throw; the retry in the catch
                                // then throws again, which ends the loop.
                                jsonBody.put((String) pair.get(0), URLDecoder.decode((String) pair.get(1)));
                            } catch (Exception e) {
                                // Value that cannot be URL-decoded is stored as it is.
                                List pair = StringsKt.split(it, new String[]{"="}, false, 0);
                                jsonBody.put((String) pair.get(0), pair.get(1));
                            }
                        }
                    } catch (Exception e) {
                        // Parsing stops at a malformed field; the fields read so far are kept.
                    }
                }

                try {
                    // The JSON text goes through Decryptor.process, and its result becomes the
                    // JSON-typed body.
                    RequestBody newBody = RequestBody.create(mediaType, new Decryptor().process(jsonBody.toString()));
                    Intrinsics.checkNotNullExpressionValue(newBody, "create(mediaType, strNewBody)");
                    // header() replaces any existing value, so the original Content-Type and
                    // length give way to the new body's.
                    newRequest = newRequest.newBuilder().header("Authorization", SessionStore.INSTANCE.getAuthHeader())
                            .header("Content-Type", String.valueOf(newBody.contentType()))
                            .header("Content-Length", String.valueOf(newBody.contentLength()))
                            .method(newRequest.method(), newBody).build();
                } catch (Exception e) {
                    // The request is not sent; the call fails with the cause.
                    throw new IOException("Request body could not be prepared", e);
                }
            } else {
                // A request without a body, such as a GET, keeps its method and only gains the
                // Authorization header.
                newRequest = newRequest.newBuilder().header("Authorization", SessionStore.INSTANCE.getAuthHeader())
                        .method(newRequest.method(), body).build();
            }

            Response response = chain.proceed(newRequest);
            Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
            return response;
        }
    }

}
