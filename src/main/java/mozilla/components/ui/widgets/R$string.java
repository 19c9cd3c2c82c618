package mozilla.components.ui.widgets;

/**
 * String resource ID; its value may change, so never store or hard-code it.
 */
public final class R$string {
    public static int snackbar_copy_image_to_clipboard_confirmation=0x7f140f33;
}
