/*
 * Acts as one of two functions, chosen by the byte given at construction: selector 0 maps a
 * HighlightableMenuItem to its highlight flag as a Boolean, and any other value takes a
 * TabSessionState and returns Unit.
 */
package mozilla.components.browser.menu.ext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mozilla.components.browser.menu.HighlightableMenuItem;
import mozilla.components.browser.state.state.TabSessionState;

public final class BrowserMenuItemKt$$ExternalSyntheticLambda3 implements Function1 {
    public final /* synthetic */ byte $r8$classId;

    public BrowserMenuItemKt$$ExternalSyntheticLambda3(byte b) {
        this.$r8$classId = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                HighlightableMenuItem it = (HighlightableMenuItem) obj;
                // The getClass call makes a null argument throw a NullPointerException before the
                // item is read.
                it.getClass();
                return Boolean.valueOf(it.getHighlight());
            default:
                TabSessionState tab = (TabSessionState) obj;
                // As above, a null tab throws here; otherwise the tab is ignored.
                tab.getClass();
                return Unit.INSTANCE;
        }
    }
}
