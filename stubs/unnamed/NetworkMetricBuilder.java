// Stand-in for Firebase Performance's network request metric builder (the served one needs an
// initialised Firebase app): collects the response's figures and builds them into a fixed map.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkMetricBuilder {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void setTimeToResponseCompleted(long micros) {
        values.put("timeToResponseCompletedUs", micros);
    }

    public void setHttpResponseCode(int code) {
        values.put("httpResponseCode", code);
    }

    public void setResponsePayloadBytes(long bytes) {
        values.put("responsePayloadBytes", bytes);
    }

    public void setResponseContentType(String contentType) {
        values.put("responseContentType", contentType);
    }

    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
