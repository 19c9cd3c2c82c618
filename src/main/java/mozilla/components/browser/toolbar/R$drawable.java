package mozilla.components.browser.toolbar;

/**
 * These are drawable ids for the toolbar's separator, notification dot and site-info and
 * tracking-protection icons.
 */
public final class R$drawable {
    public static int mozac_browser_toolbar_icons_vertical_separator = 2131232067;
    public static int mozac_dot_notification = 2131232069;
    public static int mozac_ic_site_info = 2131232350;
    public static int mozac_ic_tracking_protection_off_for_a_site = 2131232386;
    public static int mozac_ic_tracking_protection_on_no_trackers_blocked = 2131232387;
    public static int mozac_ic_tracking_protection_on_trackers_blocked = 2131232388;
}
