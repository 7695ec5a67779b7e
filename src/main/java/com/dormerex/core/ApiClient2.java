/*
 * Builds one shared Retrofit ApiService in a static initializer and rewrites each request it sends
 * through a nested interceptor. The interceptor reads a request body as text, turns its
 * "&"-separated "key=value" pairs into a JSON object, passes that JSON text through
 * Decryptor.encode and sends the result as a JSON body. Every request, with or without a body,
 * gets an Authorization header read from SessionStore.INSTANCE at the moment it is sent.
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

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient2
{
    /**
     * All three names refer to the single instance created in the static block.
     */
    public static final ApiClient2 instance, INSTANCE, Companion;
    public static ApiService apiService;

    public static ApiService getApiService() {
        return apiService;
    }

    static {
        instance = INSTANCE = Companion = new ApiClient2();
        // The base URL is ApiClient.baseUrl() plus "mobile/", so it ends in the slash Retrofit
        // requires; the Gson date format governs Date fields both when sending and when parsing.
        Object service = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create())).client(new OkHttpClient.Builder().readTimeout(60L, TimeUnit.SECONDS).
                 connectTimeout(60L, TimeUnit.SECONDS).addInterceptor(new BodyEncodingInterceptor()).build()).baseUrl(ApiClient.baseUrl() + "mobile/").build().
                    create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ApiService::class.java)");
        apiService = (ApiService) service;
    }
    
    public static final class BodyEncodingInterceptor implements Interceptor
    {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();
            RequestBody body = request.body();
            if (body != null) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                final String strOldBody = buffer.readUtf8();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                JSONObject json_Body = new JSONObject();
                Intrinsics.checkNotNullExpressionValue(strOldBody, "strOldBody");
                // Turns the form-encoded body into a JSON object
                if (strOldBody.length() > 0) {
                    try {
                        // Each "&" piece becomes one JSON entry with a URL-decoded value, so
                        // "a=1&b=x%20y" gives {"a":"1","b":"x y"}; a repeated key keeps its last
                        // value, text after a second "=" is dropped, and a piece with no "="
                        // throws in both branches, which ends the loop with the entries so far
                        // kept.
                        for (String pair : (List<String>)StringsKt.split(strOldBody, new String[] { "&" }, false, 0)) {
                            try {
                                List<String> keyValue = StringsKt.split(pair, new String[] { "=" }, false, 0);
                                json_Body.put(keyValue.get(0), URLDecoder.decode(keyValue.get(1)));
                            }
                            catch (Exception ex) {
                                // A value that URLDecoder rejects, such as one with a malformed
                                // "%" escape, is stored undecoded.
                                List<String> keyValue = StringsKt.split(pair, new String[] { "=" }, false, 0);
                                json_Body.put(keyValue.get(0), keyValue.get(1));
                            }
                        }
                    }
                    catch (Exception ex) {}
                }
                // If encoding or rebuilding throws, the request fails with an IOException and is
                // not sent.
                try {
                    // An empty body is sent as the encoded form of "{}", and the content type
                    // becomes JSON in UTF-8 whatever the original type was.
                    RequestBody newBody = RequestBody.create(mediaType, new Decryptor().encode(json_Body.toString()));
                    Intrinsics.checkNotNullExpressionValue(newBody, "create(mediaType, strNewBody)");
                    request = request.newBuilder().header("Authorization", SessionStore.INSTANCE.getAuthHeader()).header("Content-Type", String.valueOf(newBody.contentType())).header("Content-Length", String.valueOf(newBody.contentLength())).method(request.method(), newBody).build();
                }
                catch (Exception ex) {
                    throw new IOException(ex);
                }
            }
            else {
                // Requests without a body, such as GET, are sent unchanged apart from the
                // Authorization header.
                request = request.newBuilder().header("Authorization", SessionStore.INSTANCE.getAuthHeader()).method(request.method(), body).build();
            }
            Response proceed = chain.proceed(request);
            Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(request)");
            return proceed;
        }
    }
}
