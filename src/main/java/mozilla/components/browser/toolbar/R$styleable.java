package mozilla.components.browser.toolbar;

/**
 * Each int[] lists attribute ids, and each index constant is a position in its array. For example,
 * ActionContainer_actionContainerItemSize 0 picks the single entry 2130968595. An index must stay
 * below the length of its array.
 */
public final class R$styleable {
    public static int[] ActionContainer = {2130968595};
    public static int ActionContainer_actionContainerItemSize = 0;
    public static int[] BrowserToolbarLocalDocumentState = {2130969965};
    public static int BrowserToolbarLocalDocumentState_state_local_pdf = 0;
    public static int[] BrowserToolbarSiteSecurityState = {2130969966};
    public static int BrowserToolbarSiteSecurityState_state_site_secure = 0;
}
