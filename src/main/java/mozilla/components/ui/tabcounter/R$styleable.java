package mozilla.components.ui.tabcounter;

public final class R$styleable {
    /**
     * Index 0 into the TabCounterView array and into its obtained TypedArray.
     */
    public static int TabCounterView_tabCounterTintColor=0x00000000;
    public static int[] TabCounterView={2130970009};
}
