package mozilla.components.browser.toolbar;

/**
 * These are string ids for the toolbar's content descriptions and labels. Two tracking-protection
 * keys end in 1, and they must be referenced with that suffix.
 */
public final class R$string {
    public static int mozac_browser_toolbar_content_description_autoplay_blocked = 2132018952;
    public static int mozac_browser_toolbar_content_description_site_info = 2132018953;
    public static int mozac_browser_toolbar_content_description_tracking_protection_off_for_a_site1 = 2132018954;
    public static int mozac_browser_toolbar_content_description_tracking_protection_on_no_trackers_blocked = 2132018955;
    public static int mozac_browser_toolbar_content_description_tracking_protection_on_trackers_blocked1 = 2132018956;
    public static int mozac_browser_toolbar_menu_button = 2132018960;
    public static int mozac_browser_toolbar_progress_loading = 2132018961;
    public static int mozac_clear_button_description = 2132018964;
}
