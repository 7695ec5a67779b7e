package com.dormerex.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Retrofit's {@link Call} under the name ApiService returns; {@link #ADAPTER} lets Retrofit hand
 * each call out as one.
 */
public interface wi3<T> extends Call<T> {

    CallAdapter.Factory ADAPTER = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != wi3.class) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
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
