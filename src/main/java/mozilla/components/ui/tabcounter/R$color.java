package mozilla.components.ui.tabcounter;

/**
 * Color resource IDs; the shared 0x06 byte marks the color type, entries 0x047a–0x047c.
 */
public final class R$color {
    public static int mozac_ui_tabcounter_default_text=0x7f06047a;
    public static int mozac_ui_tabcounter_default_tint=0x7f06047b;
    public static int mozac_ui_tabcounter_private_tint=0x7f06047c;
}
