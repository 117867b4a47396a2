// Stand-in for Firebase's user agent publisher interface (not served here).
package unnamed;

public interface UserAgentSource {
    String getUserAgent();
}
