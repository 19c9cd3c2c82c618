package mozilla.components.ui.widgets;

/**
 * Layout ID, one entry after the tab counter layout's 0x010e.
 */
public final class R$layout {
    public static int mozac_widget_site_item=0x7f0d010f;
}
