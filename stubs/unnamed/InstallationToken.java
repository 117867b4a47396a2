// Stand-in for Firebase Installations' auth token (not served here).
package unnamed;

public class InstallationToken {
    private final String token;

    public InstallationToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
