package mozilla.components.ui.widgets;

/**
 * Dimension IDs for the site item. They run consecutively from 0x0429, following the tab counter's
 * 0x0428 in the same type.
 */
public final class R$dimen {
    public static int mozac_widget_favicon_padding=0x7f070429;
    public static int mozac_widget_favicon_size=0x7f07042a;
    public static int mozac_widget_site_item_caption_text_size=0x7f07042b;
    public static int mozac_widget_site_item_height=0x7f07042c;
    public static int mozac_widget_site_item_label_text_size=0x7f07042d;
    public static int mozac_widget_site_item_secondary_button_padding=0x7f07042e;
    public static int mozac_widget_site_item_secondary_button_size=0x7f07042f;
}
