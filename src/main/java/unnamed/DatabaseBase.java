package unnamed;

/**
 * Base of the translator's FavoritesDatabase; nothing calls a member of either.
 */
public abstract class DatabaseBase {
}
