/*
 * Wraps every outgoing gRPC call so that a fixed set of metadata headers is merged into its
 * headers when the call starts. The create method builds the interceptor, the interceptor wraps
 * each new call, and the wrapper adds the headers in start.
 */
package headers;

import com.google.common.base.Preconditions;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/** Creates gRPC interceptors to add extra headers to requests. */
public final class HeaderInterceptors {

    /**
     * Returns a new header interceptor that adds metadata headers to requests.
     *
     * @param extraHeaders the headers to add to requests
     */
    public static ClientInterceptor create(Metadata extraHeaders) {
        return new HeaderInterceptor(extraHeaders);
    }

    private static final class HeaderInterceptor implements ClientInterceptor {

        private final Metadata headers;

        HeaderInterceptor(Metadata headers) {

            // A null header set is rejected here at construction, not later at call time.
            this.headers = Preconditions.checkNotNull(headers, "extraHeaders");
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
            // Creates the real call on the next channel and wraps it, so only start is changed.
            return new HeaderClientCall<>(next.newCall(method, callOptions));
        }

        private final class HeaderClientCall<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
            HeaderClientCall(ClientCall<ReqT, RespT> call) {

                super(call);
            }

            @Override
            public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
                // Copies the stored headers into this call's outgoing metadata before starting, so
                // every call carries them; the stored Metadata is only read.
                headers.merge(HeaderInterceptor.this.headers);
                super.start(responseListener, headers);
            }
        }
    }
}
