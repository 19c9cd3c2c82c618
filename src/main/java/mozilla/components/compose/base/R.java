package mozilla.components.compose.base;

public final class R {
    /**
     * These are string ids for the base compose widgets. The two text_field_ entries do not carry the
     * mozac_compose_base prefix and must be referenced by those exact names.
     */
    public static final class string {
        public static int mozac_compose_base_a11y_action_label_collapse = 2132018966;
        public static int mozac_compose_base_a11y_action_label_expand = 2132018967;
        public static int mozac_compose_base_a11y_state_label_collapsed = 2132018968;
        public static int mozac_compose_base_a11y_state_label_expanded = 2132018969;
        public static int mozac_compose_base_close_button_content_description = 2132018970;
        public static int mozac_compose_base_link_text_dismiss = 2132018971;
        public static int mozac_compose_base_link_text_links_available = 2132018972;
        public static int mozac_compose_base_link_text_links_title = 2132018973;
        public static int mozac_compose_base_progress_loading = 2132018974;
        public static int mozac_compose_base_snackbar_dismiss_content_description = 2132018975;
        public static int text_field_cross_trailing_icon_default_content_description = 2132021214;
        public static int text_field_eye_trailing_icon_default_content_description = 2132021215;
    }
}
