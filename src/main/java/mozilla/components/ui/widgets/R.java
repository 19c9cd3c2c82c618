package mozilla.components.ui.widgets;

public final class R {
    /**
     * Dimension IDs for the site item. They run consecutively from 0x0429, following the tab counter's
     * 0x0428 in the same type.
     */
    public static final class dimen {
        public static int mozac_widget_favicon_padding=0x7f070429;
        public static int mozac_widget_favicon_size=0x7f07042a;
        public static int mozac_widget_site_item_caption_text_size=0x7f07042b;
        public static int mozac_widget_site_item_height=0x7f07042c;
        public static int mozac_widget_site_item_label_text_size=0x7f07042d;
        public static int mozac_widget_site_item_secondary_button_padding=0x7f07042e;
        public static int mozac_widget_site_item_secondary_button_size=0x7f07042f;
    }

    /**
     * View IDs; entries are scattered, so each must be looked up by name.
     */
    public static final class id {
        public static int caption=0x7f0a01ae;
        public static int favicon=0x7f0a02aa;
        public static int favicon_wrapper=0x7f0a02ac;
        public static int label=0x7f0a0326;
        public static int secondary_button=0x7f0a04bf;
    }

    /**
     * Layout ID, one entry after the tab counter layout's 0x010e.
     */
    public static final class layout {
        public static int mozac_widget_site_item=0x7f0d010f;
    }

    /**
     * String resource ID; its value may change, so never store or hard-code it.
     */
    public static final class string {
        public static int snackbar_copy_image_to_clipboard_confirmation=0x7f140f33;
    }
}
