package mozilla.components.browser.toolbar;

/**
 * These are view ids for the toolbar layouts. Each name has its own value in this class. The
 * fields are mutable statics, so a write to one would change every later lookup and they cannot be
 * switch case labels.
 */
public final class R$id {
    public static int mozac_browser_toolbar_background = 2131362701;
    public static int mozac_browser_toolbar_browser_actions = 2131362702;
    public static int mozac_browser_toolbar_clear_view = 2131362703;
    public static int mozac_browser_toolbar_container = 2131362704;
    public static int mozac_browser_toolbar_edit_actions_end = 2131362705;
    public static int mozac_browser_toolbar_edit_actions_start = 2131362706;
    public static int mozac_browser_toolbar_edit_icon = 2131362707;
    public static int mozac_browser_toolbar_edit_url_view = 2131362708;
    public static int mozac_browser_toolbar_empty_indicator = 2131362709;
    public static int mozac_browser_toolbar_menu = 2131362710;
    public static int mozac_browser_toolbar_navigation_actions = 2131362711;
    public static int mozac_browser_toolbar_origin_view = 2131362712;
    public static int mozac_browser_toolbar_page_actions = 2131362713;
    public static int mozac_browser_toolbar_permission_indicator = 2131362714;
    public static int mozac_browser_toolbar_progress = 2131362715;
    public static int mozac_browser_toolbar_separator = 2131362716;
    public static int mozac_browser_toolbar_site_info_indicator = 2131362717;
    public static int mozac_browser_toolbar_title_view = 2131362718;
    public static int mozac_browser_toolbar_tracking_protection_indicator = 2131362719;
    public static int mozac_browser_toolbar_url_view = 2131362720;
}
