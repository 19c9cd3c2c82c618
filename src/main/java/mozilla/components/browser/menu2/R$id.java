package mozilla.components.browser.menu2;

/**
 * These are view id constants. The fields are not final, so they are not compile-time constants
 * and cannot be used as switch case labels.
 */
public final class R$id {
    public static int highlight = 2131362529;
    public static int icon = 2131362566;
    public static int label = 2131362598;
    public static int mozac_browser_menu_cardView = 2131362692;
    public static int mozac_browser_menu_recyclerView = 2131362694;
    public static int notification_dot = 2131362817;
    public static int simple_text = 2131363066;
}
