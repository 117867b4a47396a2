/*
 * Holds one shared integer constant with the value 0.
 */
package unnamed;

public final class Defaults {
    public static final int ZERO = 0;
}
