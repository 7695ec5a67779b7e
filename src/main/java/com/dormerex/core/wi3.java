package com.dormerex.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit's {@link Call} under the name ApiService returns; {@link #ADAPTER} lets Retrofit hand
 * each call out as one, delivering its callbacks where Retrofit's own calls deliver them (the main
 * thread on a device).
 */
public interface wi3<T> extends Call<T> {

    CallAdapter.Factory ADAPTER = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != wi3.class) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            final Executor executor = retrofit.callbackExecutor();
            return new CallAdapter<Object, wi3<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                @SuppressWarnings("unchecked")
                public wi3<Object> adapt(final Call<Object> call) {
                    return (wi3<Object>) Proxy.newProxyInstance(wi3.class.getClassLoader(), new Class<?>[] {wi3.class},
                            (proxy, method, args) -> {
                                if (executor != null && method.getName().equals("enqueue")) {
                                    final Callback<Object> callback = (Callback<Object>) args[0];
                                    call.enqueue(new Callback<Object>() {
                                        @Override
                                        public void onResponse(Call<Object> c, Response<Object> response) {
                                            executor.execute(() -> callback.onResponse((Call<Object>) proxy, response));
                                        }

                                        @Override
                                        public void onFailure(Call<Object> c, Throwable t) {
                                            executor.execute(() -> callback.onFailure((Call<Object>) proxy, t));
                                        }
                                    });
                                    return null;
                                }
                                try {
                                    return method.invoke(call, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            });
                }
            };
        }
    };
}
