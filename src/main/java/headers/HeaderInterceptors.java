package headers;

import common.Checks;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import rpc.CallChannel;
import rpc.CallInterceptor;

/** Creates gRPC interceptors to add extra headers to requests. */
public final class HeaderInterceptors {

    /**
     * Returns a new header interceptor that adds metadata headers to requests.
     *
     * @param extraHeaders the headers to add to requests
     */
    public static CallInterceptor create(Metadata extraHeaders) {
        return new HeaderInterceptor(extraHeaders);
    }

    private static final class HeaderInterceptor implements CallInterceptor {

        private final Metadata headers;

        HeaderInterceptor(Metadata headers) {

            this.headers = Checks.checkNotNull(headers, "extraHeaders");
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, CallChannel next) {
            return new HeaderClientCall<>(next.newCall(method, callOptions));
        }

        private final class HeaderClientCall<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
            HeaderClientCall(ClientCall<ReqT, RespT> call) {

                super(call);
            }

            @Override
            public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
                headers.merge(HeaderInterceptor.this.headers);
                super.start(responseListener, headers);
            }
        }
    }
}
