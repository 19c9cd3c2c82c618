/*
 * Holds twelve string resource identifiers, consecutive from 0x7f140720 to 0x7f14072b in name
 * order with no gaps; like the drawable table they are non-final static ints, and every value lies
 * above the largest drawable value, so the two tables never share one.
 */
package mozilla.components.ui.icons;

public final class R$string {
    public static int mozac_error_asleep = 0x7f140720;
    public static int mozac_error_confused = 0x7f140721;
    public static int mozac_error_eye_roll = 0x7f140722;
    public static int mozac_error_hourglass = 0x7f140723;
    public static int mozac_error_inspect = 0x7f140724;
    public static int mozac_error_lock = 0x7f140725;
    public static int mozac_error_no_internet = 0x7f140726;
    public static int mozac_error_no_internet_connection = 0x7f140727;
    public static int mozac_error_question_file = 0x7f140728;
    public static int mozac_error_shred_file = 0x7f140729;
    public static int mozac_error_surprised = 0x7f14072a;
    public static int mozac_error_unplugged = 0x7f14072b;
}
