package mozilla.components.browser.tabstray;

public final class R {
    /**
     * These are string ids for the tab close and open actions. Like the other fields here, they are
     * mutable statics.
     */
    public static final class string {
        public static int mozac_browser_tabstray_close_tab = 2132018950;
        public static int mozac_browser_tabstray_open_tab = 2132018951;
    }
}
