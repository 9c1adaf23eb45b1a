// Stand-in for NetworkResponseAdapter 4.x (com.github.haroldadmin:NetworkResponseAdapter), not served by the Maven
// mirror: a Retrofit 2.9 CallAdapter.Factory for suspend functions returning NetworkResponse<S, E>.
// 2xx with a body -> Success(body, headers); 2xx without a body (204) -> ServerError(null, code);
// other codes -> ServerError(error body converted to E, or null if empty or unreadable, code);
// IOException -> NetworkError; any other failure -> UnknownError.
package com.haroldadmin.cnradapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class NetworkResponseAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A suspend function returning T reaches the factory as Call<T>
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type callType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(callType) != NetworkResponse.class) {
            return null;
        }
        if (!(callType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "NetworkResponse must be parameterized as NetworkResponse<SuccessBody, ErrorBody>");
        }
        Type successType = getParameterUpperBound(0, (ParameterizedType) callType);
        Type errorType = getParameterUpperBound(1, (ParameterizedType) callType);
        Converter<ResponseBody, Object> errorConverter = retrofit.responseBodyConverter(errorType, annotations);
        return new Adapter(successType, errorConverter);
    }

    private static final class Adapter implements CallAdapter<Object, Call<NetworkResponse<Object, Object>>> {
        private final Type successType;
        private final Converter<ResponseBody, Object> errorConverter;

        Adapter(Type successType, Converter<ResponseBody, Object> errorConverter) {
            this.successType = successType;
            this.errorConverter = errorConverter;
        }

        @Override
        public Type responseType() {
            return successType;
        }

        @Override
        public Call<NetworkResponse<Object, Object>> adapt(Call<Object> call) {
            return new NetworkResponseCall(call, errorConverter);
        }
    }

    private static final class NetworkResponseCall implements Call<NetworkResponse<Object, Object>> {
        private final Call<Object> delegate;
        private final Converter<ResponseBody, Object> errorConverter;

        NetworkResponseCall(Call<Object> delegate, Converter<ResponseBody, Object> errorConverter) {
            this.delegate = delegate;
            this.errorConverter = errorConverter;
        }

        @Override
        public void enqueue(Callback<NetworkResponse<Object, Object>> callback) {
            delegate.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    callback.onResponse(NetworkResponseCall.this, Response.success(fromResponse(response)));
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    callback.onResponse(NetworkResponseCall.this, Response.success(fromFailure(t)));
                }
            });
        }

        @SuppressWarnings("unchecked")
        private NetworkResponse<Object, Object> fromResponse(Response<Object> response) {
            if (response.isSuccessful()) {
                Object body = response.body();
                if (body != null) {
                    return (NetworkResponse<Object, Object>) (NetworkResponse<?, ?>)
                            new NetworkResponse.Success<>(body, response.headers());
                }
                return (NetworkResponse<Object, Object>) (NetworkResponse<?, ?>)
                        new NetworkResponse.ServerError<>(null, response.code());
            }
            Object errorBody = null;
            ResponseBody error = response.errorBody();
            if (error != null && error.contentLength() != 0) {
                try {
                    errorBody = errorConverter.convert(error);
                } catch (Exception e) {
                    errorBody = null;
                }
            }
            return (NetworkResponse<Object, Object>) (NetworkResponse<?, ?>)
                    new NetworkResponse.ServerError<>(errorBody, response.code());
        }

        @SuppressWarnings("unchecked")
        private static NetworkResponse<Object, Object> fromFailure(Throwable t) {
            NetworkResponse<?, ?> result = t instanceof IOException
                    ? new NetworkResponse.NetworkError((IOException) t)
                    : new NetworkResponse.UnknownError(t);
            return (NetworkResponse<Object, Object>) result;
        }

        @Override
        public Response<NetworkResponse<Object, Object>> execute() {
            throw new UnsupportedOperationException("NetworkResponseCall supports suspend functions only");
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<NetworkResponse<Object, Object>> clone() {
            return new NetworkResponseCall(delegate.clone(), errorConverter);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
