package mozilla.components.browser.toolbar;

/**
 * These are layout ids for the display and edit toolbars.
 */
public final class R$layout {
    public static int mozac_browser_toolbar_displaytoolbar = 2131558602;
    public static int mozac_browser_toolbar_edittoolbar = 2131558603;
}
