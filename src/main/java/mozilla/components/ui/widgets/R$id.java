package mozilla.components.ui.widgets;

/**
 * View IDs; entries are scattered, so each must be looked up by name.
 */
public final class R$id {
    public static int caption=0x7f0a01ae;
    public static int favicon=0x7f0a02aa;
    public static int favicon_wrapper=0x7f0a02ac;
    public static int label=0x7f0a0326;
    public static int secondary_button=0x7f0a04bf;
}
