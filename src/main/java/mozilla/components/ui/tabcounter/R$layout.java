package mozilla.components.ui.tabcounter;

/**
 * Layout resource ID, resolved at run time because the field is not final.
 */
public final class R$layout {
    public static int mozac_ui_tabcounter_layout=0x7f0d010e;
}
