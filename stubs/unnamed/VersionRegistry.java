// Stand-in for Firebase's global library version registrar (the served one hides the set that is
// read): the versions registered at run time, guarded by the set itself.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class VersionRegistry {
    public final Set<LibraryVersion> versions = new LinkedHashSet<>();
}
