/*
 * Wraps an Apache HTTP ResponseHandler. When a response arrives, it records the elapsed time,
 * status code, payload length and content type on a network metric builder. It then builds the
 * metric and passes the response to the wrapped handler, whose result it returns.
 */
package unnamed;

import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;
import com.google.firebase.perf.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import java.io.IOException;

public class TimedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;
    public final NetworkMetricBuilder metricBuilder;

    public TimedResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, NetworkMetricBuilder metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        // The duration is read first, so it reflects when the response arrived rather than the
        // time spent recording metrics or in the delegate.
        metricBuilder.setTimeToResponseCompleted(timer.getDurationMicros());
        int statusCode = response.getStatusLine().getStatusCode();
        metricBuilder.setHttpResponseCode(statusCode);
        Long responseLength = NetworkRequestMetricBuilderUtil.getApacheHttpMessageContentLength(response);
        // The length and content type may be unavailable, so each is set only when the helper
        // returns a value.
        if (responseLength != null) {
            metricBuilder.setResponsePayloadBytes(responseLength);
        }
        String contentType = NetworkRequestMetricBuilderUtil.getApacheHttpResponseContentType(response);
        if (contentType != null) {
            metricBuilder.setResponseContentType(contentType);
        }
        // build() is called before delegating, so it still happens if the delegate then throws.
        metricBuilder.build();
        return delegate.handleResponse(response);
    }

}
