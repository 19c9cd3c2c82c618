package mozilla.components.browser.toolbar;

public final class R {
    /**
     * These attribute ids reappear as the entries of the R$styleable arrays. For example,
     * actionContainerItemSize 2130968595 is the only element of ActionContainer.
     */
    public static final class attr {
        public static int actionContainerItemSize = 2130968595;
        public static int state_local_pdf = 2130969965;
        public static int state_site_secure = 2130969966;
    }

    /**
     * These are dimension resource ids for the toolbar. Each value is an id, not a pixel size. Because
     * the fields are non-final, they are read wherever they are used rather than copied in. They
     * cannot serve as switch case labels.
     */
    public static final class dimen {
        public static int mozac_browser_toolbar_background_margin_end = 2131166212;
        public static int mozac_browser_toolbar_browseraction_size = 2131166213;
        public static int mozac_browser_toolbar_button_container_item_size = 2131166214;
        public static int mozac_browser_toolbar_button_height = 2131166215;
        public static int mozac_browser_toolbar_button_width = 2131166216;
        public static int mozac_browser_toolbar_cancel_padding = 2131166217;
        public static int mozac_browser_toolbar_default_toolbar_height = 2131166218;
        public static int mozac_browser_toolbar_icon_padding = 2131166219;
        public static int mozac_browser_toolbar_icon_size = 2131166220;
        public static int mozac_browser_toolbar_icons_separator_height = 2131166221;
        public static int mozac_browser_toolbar_icons_separator_width = 2131166222;
        public static int mozac_browser_toolbar_menu_padding = 2131166223;
        public static int mozac_browser_toolbar_origin_padding_end = 2131166224;
        public static int mozac_browser_toolbar_pageaction_size = 2131166225;
        public static int mozac_browser_toolbar_progress_bar_height = 2131166226;
        public static int mozac_browser_toolbar_title_textsize = 2131166227;
        public static int mozac_browser_toolbar_url_fading_edge_size = 2131166228;
        public static int mozac_browser_toolbar_url_gone_margin_end = 2131166229;
        public static int mozac_browser_toolbar_url_horizontal_padding = 2131166230;
        public static int mozac_browser_toolbar_url_textsize = 2131166231;
        public static int mozac_browser_toolbar_url_vertical_padding = 2131166232;
        public static int mozac_browser_toolbar_url_with_title_textsize = 2131166233;
    }

    /**
     * These are drawable ids for the toolbar's separator, notification dot and site-info and
     * tracking-protection icons.
     */
    public static final class drawable {
        public static int mozac_browser_toolbar_icons_vertical_separator = 2131232067;
        public static int mozac_dot_notification = 2131232069;
        public static int mozac_ic_site_info = 2131232350;
        public static int mozac_ic_tracking_protection_off_for_a_site = 2131232386;
        public static int mozac_ic_tracking_protection_on_no_trackers_blocked = 2131232387;
        public static int mozac_ic_tracking_protection_on_trackers_blocked = 2131232388;
    }

    /**
     * These are view ids for the toolbar layouts. Each name has its own value in this class. The
     * fields are mutable statics, so a write to one would change every later lookup and they cannot be
     * switch case labels.
     */
    public static final class id {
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

    /**
     * These are layout ids for the display and edit toolbars.
     */
    public static final class layout {
        public static int mozac_browser_toolbar_displaytoolbar = 2131558602;
        public static int mozac_browser_toolbar_edittoolbar = 2131558603;
    }

    /**
     * These are string ids for the toolbar's content descriptions and labels. Two tracking-protection
     * keys end in 1, and they must be referenced with that suffix.
     */
    public static final class string {
        public static int mozac_browser_toolbar_content_description_autoplay_blocked = 2132018952;
        public static int mozac_browser_toolbar_content_description_site_info = 2132018953;
        public static int mozac_browser_toolbar_content_description_tracking_protection_off_for_a_site1 = 2132018954;
        public static int mozac_browser_toolbar_content_description_tracking_protection_on_no_trackers_blocked = 2132018955;
        public static int mozac_browser_toolbar_content_description_tracking_protection_on_trackers_blocked1 = 2132018956;
        public static int mozac_browser_toolbar_menu_button = 2132018960;
        public static int mozac_browser_toolbar_progress_loading = 2132018961;
        public static int mozac_clear_button_description = 2132018964;
    }

    /**
     * Each int[] lists attribute ids, and each index constant is a position in its array. For example,
     * ActionContainer_actionContainerItemSize 0 picks the single entry 2130968595. An index must stay
     * below the length of its array.
     */
    public static final class styleable {
        public static int[] ActionContainer = {2130968595};
        public static int ActionContainer_actionContainerItemSize = 0;
        public static int[] BrowserToolbarLocalDocumentState = {2130969965};
        public static int BrowserToolbarLocalDocumentState_state_local_pdf = 0;
        public static int[] BrowserToolbarSiteSecurityState = {2130969966};
        public static int BrowserToolbarSiteSecurityState_state_site_secure = 0;
    }
}
