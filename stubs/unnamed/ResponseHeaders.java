// Stand-in for Firebase Performance's response header reader (not served here).
package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class ResponseHeaders {
    /** The Content-Length header as a number, or null when missing or not a number. */
    public static Long getContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("Content-Length");
        try {
            return header == null ? null : Long.parseLong(header.getValue().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("Content-Type");
        return header == null ? null : header.getValue();
    }
}
