package mozilla.components.ui.tabcounter;

/**
 * View IDs in one run of entries, 0x01f1–0x01f4, for the counter's child views.
 */
public final class R$id {
    public static int counter_box=0x7f0a01f1;
    public static int counter_mask=0x7f0a01f2;
    public static int counter_root=0x7f0a01f3;
    public static int counter_text=0x7f0a01f4;
}
