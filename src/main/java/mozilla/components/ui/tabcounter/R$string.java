package mozilla.components.ui.tabcounter;

/**
 * String resource IDs; entries here are not consecutive, so never derive one ID from another.
 */
public final class R$string {
    public static int mozac_browser_menu_new_private_tab=0x7f140704;
    public static int mozac_browser_menu_new_tab=0x7f140705;
    public static int mozac_close_tab=0x7f140715;
    public static int mozac_open_tab_counter_tab_tray=0x7f14092d;
    public static int mozac_tab_counter_content_description=0x7f14096b;
    public static int mozac_tab_counter_open_tab_tray=0x7f14096c;
    public static int mozac_tab_counter_private=0x7f14096d;
    public static int mozac_ui_tabcounter_duplicate_tab=0x7f14096e;
}
