package mozilla.components.ui.tabcounter;

public final class R {
    /**
     * Color resource IDs; the shared 0x06 byte marks the color type, entries 0x047a–0x047c.
     */
    public static final class color {
        public static int mozac_ui_tabcounter_default_text=0x7f06047a;
        public static int mozac_ui_tabcounter_default_tint=0x7f06047b;
        public static int mozac_ui_tabcounter_private_tint=0x7f06047c;
    }

    /**
     * Dimension resource ID; non-final, so it cannot be a switch case label.
     */
    public static final class dimen {
        public static int mozac_tab_counter_box_width_height=0x7f070428;
    }

    /**
     * View IDs in one run of entries, 0x01f1–0x01f4, for the counter's child views.
     */
    public static final class id {
        public static int counter_box=0x7f0a01f1;
        public static int counter_mask=0x7f0a01f2;
        public static int counter_root=0x7f0a01f3;
        public static int counter_text=0x7f0a01f4;
    }

    /**
     * Layout resource ID, resolved at run time because the field is not final.
     */
    public static final class layout {
        public static int mozac_ui_tabcounter_layout=0x7f0d010e;
    }

    /**
     * String resource IDs; entries here are not consecutive, so never derive one ID from another.
     */
    public static final class string {
        public static int mozac_browser_menu_new_private_tab=0x7f140704;
        public static int mozac_browser_menu_new_tab=0x7f140705;
        public static int mozac_close_tab=0x7f140715;
        public static int mozac_open_tab_counter_tab_tray=0x7f14092d;
        public static int mozac_tab_counter_content_description=0x7f14096b;
        public static int mozac_tab_counter_open_tab_tray=0x7f14096c;
        public static int mozac_tab_counter_private=0x7f14096d;
        public static int mozac_ui_tabcounter_duplicate_tab=0x7f14096e;
    }

    public static final class styleable {
        /**
         * Index 0 into the TabCounterView array and into its obtained TypedArray.
         */
        public static int TabCounterView_tabCounterTintColor=0x00000000;
        public static int[] TabCounterView={2130970009};
    }
}
