// Stand-in for the encoding function interface of Firebase's bundled message code (not served
// here): turns one object into another.
package unnamed;

public interface ObjectSerializer {
    Object apply(Object input);
}
