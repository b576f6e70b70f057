package co.id.torvevia.chiss.core.drawer;

/**
 * One row of the navigation drawer.
 */
public class Navigation {

    public enum NavigationType {
        MENU
    }

    private final String title;
    private final NavigationType type;

    public Navigation(String title, NavigationType type) {
        this.title = title;
        this.type = type;
    }

    /**
     * The drawer row shows this text.
     */
    @Override
    public String toString() {
        return title;
    }
}
