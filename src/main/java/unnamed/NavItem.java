package unnamed;

/**
 * One entry of the translator's side menu.
 */
public class NavItem {
    public String title;
    public int iconResId;

    public NavItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }
}
