/*
 * Builds a user-agent string from library name and version pairs. The constructor formats the
 * given set once into baseAgent. getUserAgent then adds whatever versions the registry holds at
 * call time, separated by a single space.
 */
package unnamed;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider
    implements UserAgentPublisher {

    public final String baseAgent;
    public final VersionRegistry registry;

    public UserAgentProvider(Set<LibraryVersion> set, VersionRegistry registry) {
        baseAgent = describeSet(set);
        this.registry = registry;
    }

    /**
     * Joins entries as name/version with one space between them and none trailing. For example, a
     * set of a/1 and b/2 gives "a/1 b/2", and an empty set gives an empty string. Entry order
     * follows the set's iteration order.
     */
    public static String describeSet(Set<LibraryVersion> set) {
        StringBuilder stringbuilder = new StringBuilder();
        for (Iterator<LibraryVersion> iterator = set.iterator(); iterator.hasNext();) {
            LibraryVersion version = iterator.next();
            stringbuilder.append(version.getLibraryName());
            stringbuilder.append('/');
            stringbuilder.append(version.getVersion());
            if (iterator.hasNext()) {
                stringbuilder.append(' ');
            }
        }

        return stringbuilder.toString();
    }

    @Override
    public String getUserAgent() {
        Set set;
        synchronized (registry.versions) {
            set = Collections.unmodifiableSet(registry.versions);
        }
        // An empty registry returns the base agent alone, with no trailing space.
        if (set.isEmpty()) {
            return baseAgent;
        }
        StringBuilder stringbuilder = new StringBuilder().append(baseAgent).append(' ');
        Set registered;
        synchronized (registry.versions) {
            registered = Collections.unmodifiableSet(registry.versions);
        }
        return stringbuilder.append(describeSet(registered)).toString();
    }
}
