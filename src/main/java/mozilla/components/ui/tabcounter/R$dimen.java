package mozilla.components.ui.tabcounter;

/**
 * Dimension resource ID; non-final, so it cannot be a switch case label.
 */
public final class R$dimen {
    public static int mozac_tab_counter_box_width_height=0x7f070428;
}
