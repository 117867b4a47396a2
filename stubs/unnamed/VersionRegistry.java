// Stand-in for Firebase's global library version registrar (not served here): the versions
// registered at run time, guarded by the set itself.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class VersionRegistry {
    public final Set<LibraryVersion> versions = new LinkedHashSet<>();
}
