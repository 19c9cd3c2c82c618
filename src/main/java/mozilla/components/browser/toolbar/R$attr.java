package mozilla.components.browser.toolbar;

/**
 * These attribute ids reappear as the entries of the R$styleable arrays. For example,
 * actionContainerItemSize 2130968595 is the only element of ActionContainer.
 */
public final class R$attr {
    public static int actionContainerItemSize = 2130968595;
    public static int state_local_pdf = 2130969965;
    public static int state_site_secure = 2130969966;
}
