package mozilla.components.ui.icons;

public final class R {
    /*
     * Maps every icon name to an int identifier that Android code can pass where a drawable resource
     * ID is expected, so callers name an icon by field instead of by raw number. The fields stand
     * alone: there are no methods, no state beyond the values and no required order of access. Each
     * listed name takes the next integer after the one before it, following the names' character
     * order, with a few skipped values. All values lie between 0x7f080562 and 0x7f08068e, and because
     * they strictly rise, no two fields share a value.
     */

    /**
     * Holds only static fields, so it is used through the class name and never needs an instance. The
     * fields are static but not final, so they are not constant expressions: a read of
     * mozac_ic_back_24 fetches the field at run time, and none of these fields can serve as a switch
     * case label or an annotation value, so code that branches on an icon ID has to compare with == in
     * if chains.
     */
    public static final class drawable {
        /**
         * The first and smallest identifier. From here each following name takes the next integer, so
         * mozac_ic_ad_blocker_checkmark_20 is 0x7f080562 + 1 = 0x7f080563 and
         * mozac_ic_ad_blocker_cross_20 is 0x7f080564, until a skipped value breaks the run.
         */
        public static int mozac_ic_accessibility_24 = 0x7f080562;
        public static int mozac_ic_ad_blocker_checkmark_20 = 0x7f080563;
        public static int mozac_ic_ad_blocker_cross_20 = 0x7f080564;
        public static int mozac_ic_add_to_homescreen_24 = 0x7f080565;
        /**
         * Unlike most names here, this one ends without a number, as does mozac_ic_dropdown_arrow
         * further down; references must match the name exactly, since a field name is resolved when
         * the code is compiled and an unknown one fails the build.
         */
        public static int mozac_ic_airplane = 0x7f080566;
        public static int mozac_ic_app_menu_24 = 0x7f080567;
        public static int mozac_ic_app_menu_space_24 = 0x7f080568;
        public static int mozac_ic_append_down_left_24 = 0x7f080569;
        public static int mozac_ic_append_up_left_24 = 0x7f08056a;
        public static int mozac_ic_append_up_right_24 = 0x7f08056b;
        public static int mozac_ic_arrow_clockwise_20 = 0x7f08056c;
        public static int mozac_ic_arrow_clockwise_24 = 0x7f08056d;
        public static int mozac_ic_arrow_counter_clockwise_24 = 0x7f08056e;
        public static int mozac_ic_arrow_trending_24 = 0x7f08056f;
        public static int mozac_ic_arrow_trending_down_24 = 0x7f080570;
        public static int mozac_ic_audio_24 = 0x7f080571;
        public static int mozac_ic_audio_muted_24 = 0x7f080572;
        public static int mozac_ic_audio_wave_24 = 0x7f080573;
        public static int mozac_ic_autoplay_24 = 0x7f080574;
        public static int mozac_ic_autoplay_slash_24 = 0x7f080575;
        public static int mozac_ic_avatar_circle_24 = 0x7f080576;
        public static int mozac_ic_avatar_circle_fill_24 = 0x7f080577;
        public static int mozac_ic_avatar_info_circle_fill_24 = 0x7f080578;
        public static int mozac_ic_avatar_warning_circle_fill_24 = 0x7f080579;
        /**
         * Ends the avatar run: the plain, fill, info, warning and multicolor warning variants are five
         * separate entries with distinct values from 0x7f080576 to 0x7f08057a, so each extra word in a
         * name selects a different icon.
         */
        public static int mozac_ic_avatar_warning_circle_fill_multicolor_24 = 0x7f08057a;
        public static int mozac_ic_back_24 = 0x7f08057b;
        public static int mozac_ic_baseball_24 = 0x7f08057c;
        public static int mozac_ic_basketball_24 = 0x7f08057d;
        public static int mozac_ic_bookmark_20 = 0x7f08057e;
        public static int mozac_ic_bookmark_24 = 0x7f08057f;
        public static int mozac_ic_bookmark_badge_fill_20 = 0x7f080580;
        public static int mozac_ic_bookmark_fill_20 = 0x7f080581;
        public static int mozac_ic_bookmark_fill_24 = 0x7f080582;
        public static int mozac_ic_bookmark_half_fill_20 = 0x7f080583;
        public static int mozac_ic_bookmark_slash_24 = 0x7f080584;
        public static int mozac_ic_bookmark_tray_24 = 0x7f080585;
        public static int mozac_ic_bookmark_tray_fill_24 = 0x7f080586;
        public static int mozac_ic_camera_24 = 0x7f080587;
        public static int mozac_ic_camera_slash_24 = 0x7f080588;
        public static int mozac_ic_checkmark_16 = 0x7f080589;
        public static int mozac_ic_checkmark_24 = 0x7f08058a;
        /**
         * The four chevron-down entries show that order follows the characters of the name, not the
         * numeric size of the suffix: _16, _20, _24 and _8 get 0x7f08058b, 0x7f08058c, 0x7f08058d and
         * 0x7f08058e, because '8' sorts after '2'. An identifier's size therefore says nothing about
         * which variant it is.
         */
        public static int mozac_ic_chevron_down_16 = 0x7f08058b;
        public static int mozac_ic_chevron_down_20 = 0x7f08058c;
        public static int mozac_ic_chevron_down_24 = 0x7f08058d;
        public static int mozac_ic_chevron_down_8 = 0x7f08058e;
        public static int mozac_ic_chevron_left_24 = 0x7f08058f;
        public static int mozac_ic_chevron_right_16 = 0x7f080590;
        public static int mozac_ic_chevron_right_20 = 0x7f080591;
        public static int mozac_ic_chevron_right_24 = 0x7f080592;
        public static int mozac_ic_chevron_up_16 = 0x7f080593;
        public static int mozac_ic_chevron_up_20 = 0x7f080594;
        public static int mozac_ic_chevron_up_24 = 0x7f080595;
        public static int mozac_ic_clipboard_24 = 0x7f080596;
        public static int mozac_ic_cloud_24 = 0x7f080597;
        public static int mozac_ic_cloud_72 = 0x7f080598;
        public static int mozac_ic_collection_24 = 0x7f080599;
        public static int mozac_ic_cookies_24 = 0x7f08059a;
        public static int mozac_ic_cookies_slash_24 = 0x7f08059b;
        public static int mozac_ic_copy_24 = 0x7f08059c;
        public static int mozac_ic_credit_card_24 = 0x7f08059d;
        public static int mozac_ic_cricket_24 = 0x7f08059e;
        public static int mozac_ic_critical_24 = 0x7f08059f;
        public static int mozac_ic_critical_fill_24 = 0x7f0805a0;
        public static int mozac_ic_cross_20 = 0x7f0805a1;
        public static int mozac_ic_cross_24 = 0x7f0805a2;
        public static int mozac_ic_cross_circle_24 = 0x7f0805a3;
        public static int mozac_ic_cross_circle_fill_20 = 0x7f0805a4;
        public static int mozac_ic_cross_circle_fill_24 = 0x7f0805a5;
        public static int mozac_ic_cryptominer_24 = 0x7f0805a6;
        public static int mozac_ic_cursor_arrow_24 = 0x7f0805a7;
        public static int mozac_ic_data_clearance_24 = 0x7f0805a8;
        public static int mozac_ic_debug_drawer_24 = 0x7f0805a9;
        public static int mozac_ic_delete_24 = 0x7f0805aa;
        /**
         * Differs from mozac_ic_delete_24 only by the extra word and holds the next value, 0x7f0805ab;
         * the two are separate entries, so swapping one name for the other still compiles and silently
         * picks the other icon.
         */
        public static int mozac_ic_delete_black_24 = 0x7f0805ab;
        public static int mozac_ic_device_desktop_24 = 0x7f0805ac;
        public static int mozac_ic_device_desktop_fill_24 = 0x7f0805ad;
        public static int mozac_ic_device_desktop_send_24 = 0x7f0805ae;
        public static int mozac_ic_device_mobile_24 = 0x7f0805af;
        public static int mozac_ic_device_tablet_24 = 0x7f0805b0;
        public static int mozac_ic_download_24 = 0x7f0805b1;
        public static int mozac_ic_dropdown_arrow = 0x7f0805b2;
        public static int mozac_ic_edit_24 = 0x7f0805b3;
        public static int mozac_ic_ellipsis_horizontal_24 = 0x7f0805b4;
        public static int mozac_ic_ellipsis_vertical_24 = 0x7f0805b5;
        public static int mozac_ic_email_mask_16 = 0x7f0805b6;
        public static int mozac_ic_email_mask_20 = 0x7f0805b7;
        public static int mozac_ic_email_mask_24 = 0x7f0805b8;
        public static int mozac_ic_email_shield_16 = 0x7f0805b9;
        public static int mozac_ic_email_shield_20 = 0x7f0805ba;
        public static int mozac_ic_email_shield_24 = 0x7f0805bb;
        public static int mozac_ic_experiments_24 = 0x7f0805bc;
        public static int mozac_ic_extension_24 = 0x7f0805bd;
        public static int mozac_ic_extension_cog_24 = 0x7f0805be;
        public static int mozac_ic_extension_critical_24 = 0x7f0805bf;
        public static int mozac_ic_extension_fill_24 = 0x7f0805c0;
        public static int mozac_ic_extension_warning_24 = 0x7f0805c1;
        public static int mozac_ic_extension_warning_multicolor_24 = 0x7f0805c2;
        public static int mozac_ic_external_link_16 = 0x7f0805c3;
        public static int mozac_ic_external_link_24 = 0x7f0805c4;
        public static int mozac_ic_eye_24 = 0x7f0805c5;
        public static int mozac_ic_eye_slash_24 = 0x7f0805c6;
        public static int mozac_ic_find_in_page_24 = 0x7f0805c7;
        public static int mozac_ic_fingerprinter_24 = 0x7f0805c8;
        public static int mozac_ic_folder_24 = 0x7f0805c9;
        public static int mozac_ic_folder_add_24 = 0x7f0805ca;
        public static int mozac_ic_folder_arrow_right_24 = 0x7f0805cb;
        public static int mozac_ic_football_24 = 0x7f0805cc;
        public static int mozac_ic_forward_24 = 0x7f0805cd;
        /**
         * For these globe entries the suffixes 16, 20 and 24 all have two digits, so character order
         * and numeric order agree and 0x7f0805ce, 0x7f0805cf and 0x7f0805d0 rise with the size; that
         * match holds only when suffix lengths are equal, as the chevron-down entries show.
         */
        public static int mozac_ic_globe_16 = 0x7f0805ce;
        public static int mozac_ic_globe_20 = 0x7f0805cf;
        public static int mozac_ic_globe_24 = 0x7f0805d0;
        public static int mozac_ic_golf_24 = 0x7f0805d1;
        public static int mozac_ic_grid_add_24 = 0x7f0805d2;
        public static int mozac_ic_help_circle_24 = 0x7f0805d3;
        public static int mozac_ic_help_circle_fill_24 = 0x7f0805d4;
        public static int mozac_ic_history_24 = 0x7f0805d5;
        public static int mozac_ic_hockey_24 = 0x7f0805d6;
        public static int mozac_ic_home_24 = 0x7f0805d7;
        public static int mozac_ic_image_24 = 0x7f0805d8;
        public static int mozac_ic_image_slash_24 = 0x7f0805d9;
        public static int mozac_ic_import_data_24 = 0x7f0805da;
        public static int mozac_ic_infinite_tabs_24 = 0x7f0805db;
        public static int mozac_ic_information_24 = 0x7f0805dc;
        public static int mozac_ic_information_fill_24 = 0x7f0805dd;
        /**
         * The run breaks here: mozac_ic_information_fill_24 holds 0x7f0805dd, yet this entry holds
         * 0x7f0805e0, so 0x7f0805de and 0x7f0805df belong to no field in this class. Code must not
         * derive one icon's ID by adding an offset to another's; across this gap, information_fill_24
         * + 1 names no listed icon.
         */
        public static int mozac_ic_labs_24 = 0x7f0805e0;
        public static int mozac_ic_lightbulb_24 = 0x7f0805e1;
        public static int mozac_ic_lightning_20 = 0x7f0805e2;
        public static int mozac_ic_lightning_24 = 0x7f0805e3;
        public static int mozac_ic_lightning_filled_24 = 0x7f0805e4;
        public static int mozac_ic_link_24 = 0x7f0805e5;
        public static int mozac_ic_listen_to_page_24 = 0x7f0805e6;
        public static int mozac_ic_local_host_24 = 0x7f0805e7;
        public static int mozac_ic_local_host_slash_24 = 0x7f0805e8;
        public static int mozac_ic_local_network_24 = 0x7f0805e9;
        public static int mozac_ic_local_network_slash_24 = 0x7f0805ea;
        public static int mozac_ic_location_24 = 0x7f0805eb;
        public static int mozac_ic_location_slash_24 = 0x7f0805ec;
        public static int mozac_ic_lock_16 = 0x7f0805ed;
        public static int mozac_ic_lock_20 = 0x7f0805ee;
        public static int mozac_ic_lock_24 = 0x7f0805ef;
        public static int mozac_ic_lock_slash_16 = 0x7f0805f0;
        public static int mozac_ic_lock_slash_24 = 0x7f0805f1;
        public static int mozac_ic_lock_slash_multicolor_24 = 0x7f0805f2;
        public static int mozac_ic_lock_warning_24 = 0x7f0805f3;
        public static int mozac_ic_login_24 = 0x7f0805f4;
        public static int mozac_ic_logo_chrome_24 = 0x7f0805f5;
        public static int mozac_ic_logo_firefox_24 = 0x7f0805f6;
        public static int mozac_ic_logo_google_lens_20 = 0x7f0805f7;
        public static int mozac_ic_logo_google_lens_24 = 0x7f0805f8;
        public static int mozac_ic_logo_safari_24 = 0x7f0805f9;
        public static int mozac_ic_microphone_20 = 0x7f0805fa;
        public static int mozac_ic_microphone_24 = 0x7f0805fb;
        public static int mozac_ic_microphone_slash_24 = 0x7f0805fc;
        public static int mozac_ic_more_grid_24 = 0x7f0805fd;
        public static int mozac_ic_more_horizontal_round_24 = 0x7f0805fe;
        public static int mozac_ic_more_vertical_round_24 = 0x7f0805ff;
        /**
         * The low part of the value rolls over here, from 0x7f0805ff on the line above to 0x7f080600;
         * it is still a plain increment of one, so the values stay one ascending int sequence.
         */
        public static int mozac_ic_newsfeed_24 = 0x7f080600;
        public static int mozac_ic_night_mode_20 = 0x7f080601;
        public static int mozac_ic_night_mode_24 = 0x7f080602;
        public static int mozac_ic_night_mode_fill_24 = 0x7f080603;
        public static int mozac_ic_notification_24 = 0x7f080604;
        public static int mozac_ic_notification_dot_24 = 0x7f080605;
        public static int mozac_ic_notification_dot_badge_fill_20 = 0x7f080606;
        public static int mozac_ic_notification_dot_fill_16 = 0x7f080607;
        public static int mozac_ic_notification_dot_fill_24 = 0x7f080608;
        public static int mozac_ic_notification_slash_24 = 0x7f080609;
        public static int mozac_ic_other_device_shortcuts_24 = 0x7f08060a;
        public static int mozac_ic_page_portrait_24 = 0x7f08060b;
        public static int mozac_ic_passkey_24 = 0x7f08060c;
        /**
         * Another single skipped value: mozac_ic_passkey_24 is 0x7f08060c and this entry is
         * 0x7f08060e, leaving 0x7f08060d unassigned in this class.
         */
        public static int mozac_ic_pause_24 = 0x7f08060e;
        public static int mozac_ic_pause_badge_fill_16 = 0x7f08060f;
        public static int mozac_ic_pause_outline_24 = 0x7f080610;
        public static int mozac_ic_permission_24 = 0x7f080611;
        /**
         * Only the letter s separates this name from mozac_ic_permission_24 above, and the two hold
         * 0x7f080611 and 0x7f080612; a mistyped reference still compiles and selects the neighbouring
         * icon.
         */
        public static int mozac_ic_permissions_24 = 0x7f080612;
        public static int mozac_ic_pin_24 = 0x7f080613;
        public static int mozac_ic_pin_8 = 0x7f080614;
        public static int mozac_ic_pin_badge_fill_16 = 0x7f080615;
        public static int mozac_ic_pin_fill_24 = 0x7f080616;
        public static int mozac_ic_pin_slash_24 = 0x7f080617;
        public static int mozac_ic_pin_slash_fill_24 = 0x7f080618;
        public static int mozac_ic_play_badge_fill_16 = 0x7f080619;
        public static int mozac_ic_play_fill_24 = 0x7f08061a;
        public static int mozac_ic_play_next_fill_24 = 0x7f08061b;
        public static int mozac_ic_play_previous_fill_24 = 0x7f08061c;
        public static int mozac_ic_playback_forward_24 = 0x7f08061d;
        public static int mozac_ic_playback_rewind_24 = 0x7f08061e;
        public static int mozac_ic_playback_speed_0_2x_24 = 0x7f08061f;
        public static int mozac_ic_playback_speed_0_5x_24 = 0x7f080620;
        public static int mozac_ic_playback_speed_0_7x_24 = 0x7f080621;
        public static int mozac_ic_playback_speed_1_2x_24 = 0x7f080622;
        public static int mozac_ic_playback_speed_1_5x_24 = 0x7f080623;
        public static int mozac_ic_playback_speed_1_7x_24 = 0x7f080624;
        /**
         * Sorts after the 1_7x entry because '_' comes before 'x' in character order: 1_2x, 1_5x and
         * 1_7x take 0x7f080622 to 0x7f080624, then 1x takes 0x7f080625 and 2x takes 0x7f080626. Values
         * follow text order, not playback-speed order, so code stepping through speeds cannot simply
         * add one to an ID.
         */
        public static int mozac_ic_playback_speed_1x_24 = 0x7f080625;
        public static int mozac_ic_playback_speed_2x_24 = 0x7f080626;
        public static int mozac_ic_plugin_24 = 0x7f080627;
        public static int mozac_ic_plus_24 = 0x7f080628;
        public static int mozac_ic_print_24 = 0x7f080629;
        public static int mozac_ic_private_mode_24 = 0x7f08062a;
        public static int mozac_ic_private_mode_circle_fill_20 = 0x7f08062b;
        public static int mozac_ic_private_mode_circle_fill_24 = 0x7f08062c;
        public static int mozac_ic_private_mode_circle_fill_48 = 0x7f08062d;
        public static int mozac_ic_private_mode_circle_fill_72 = 0x7f08062e;
        /**
         * Digits sort before letters, so the sized variants _20, _24, _48 and _72 fill 0x7f08062b to
         * 0x7f08062e first, and this multicolor variant follows at 0x7f08062f, ahead of the stroke
         * variant at 0x7f080630.
         */
        public static int mozac_ic_private_mode_circle_fill_multicolor_20 = 0x7f08062f;
        public static int mozac_ic_private_mode_circle_fill_stroke_20 = 0x7f080630;
        public static int mozac_ic_private_mode_fill_24 = 0x7f080631;
        public static int mozac_ic_private_mode_fill_72 = 0x7f080632;
        public static int mozac_ic_qr_code_24 = 0x7f080633;
        public static int mozac_ic_racing_24 = 0x7f080634;
        public static int mozac_ic_reader_summarize_20 = 0x7f080635;
        public static int mozac_ic_reader_summarize_fill_20 = 0x7f080636;
        public static int mozac_ic_reader_view_20 = 0x7f080637;
        public static int mozac_ic_reader_view_24 = 0x7f080638;
        public static int mozac_ic_reader_view_audio_24 = 0x7f080639;
        public static int mozac_ic_reader_view_audio_fill_24 = 0x7f08063a;
        public static int mozac_ic_reader_view_customize_24 = 0x7f08063b;
        public static int mozac_ic_reader_view_fill_24 = 0x7f08063c;
        public static int mozac_ic_reading_list_24 = 0x7f08063d;
        public static int mozac_ic_reading_list_add_24 = 0x7f08063e;
        public static int mozac_ic_reading_list_slash_24 = 0x7f08063f;
        public static int mozac_ic_reading_list_slash_fill_24 = 0x7f080640;
        public static int mozac_ic_report_24 = 0x7f080641;
        public static int mozac_ic_save_24 = 0x7f080642;
        public static int mozac_ic_save_file_24 = 0x7f080643;
        public static int mozac_ic_screenshot_24 = 0x7f080644;
        public static int mozac_ic_search_20 = 0x7f080645;
        public static int mozac_ic_search_24 = 0x7f080646;
        public static int mozac_ic_seek_backward_fill_24 = 0x7f080647;
        public static int mozac_ic_seek_forward_fill_24 = 0x7f080648;
        public static int mozac_ic_select_all_24 = 0x7f080649;
        public static int mozac_ic_settings_24 = 0x7f08064a;
        public static int mozac_ic_share_android_24 = 0x7f08064b;
        public static int mozac_ic_share_apple_24 = 0x7f08064c;
        public static int mozac_ic_share_ios_20 = 0x7f08064d;
        public static int mozac_ic_shield_24 = 0x7f08064e;
        public static int mozac_ic_shield_checkmark_20 = 0x7f08064f;
        public static int mozac_ic_shield_checkmark_24 = 0x7f080650;
        public static int mozac_ic_shield_checkmark_fill_16 = 0x7f080651;
        public static int mozac_ic_shield_checkmark_fill_20 = 0x7f080652;
        public static int mozac_ic_shield_cross_20 = 0x7f080653;
        public static int mozac_ic_shield_cross_24 = 0x7f080654;
        public static int mozac_ic_shield_dot_24 = 0x7f080655;
        public static int mozac_ic_shield_exclamation_mark_24 = 0x7f080656;
        public static int mozac_ic_shield_slash_20 = 0x7f080657;
        public static int mozac_ic_shield_slash_24 = 0x7f080658;
        public static int mozac_ic_shield_slash_fill_16 = 0x7f080659;
        public static int mozac_ic_shield_slash_fill_20 = 0x7f08065a;
        public static int mozac_ic_shield_slash_multicolor_24 = 0x7f08065b;
        public static int mozac_ic_signature_24 = 0x7f08065c;
        public static int mozac_ic_signature_properties_24 = 0x7f08065d;
        /**
         * One value is skipped: mozac_ic_signature_properties_24 holds 0x7f08065d and this entry
         * 0x7f08065f, so 0x7f08065e is not assigned in this class.
         */
        public static int mozac_ic_soccer_ball_24 = 0x7f08065f;
        public static int mozac_ic_sort_24 = 0x7f080660;
        public static int mozac_ic_sparkle_24 = 0x7f080661;
        public static int mozac_ic_sponsored_star_16 = 0x7f080662;
        public static int mozac_ic_star_fill_20 = 0x7f080663;
        public static int mozac_ic_star_half_fill_20 = 0x7f080664;
        public static int mozac_ic_star_one_half_fill_20 = 0x7f080665;
        public static int mozac_ic_star_one_half_fill_multicolor_20 = 0x7f080666;
        /**
         * The suffix 8 appears on only a few names, such as mozac_ic_chevron_down_8 and
         * mozac_ic_pin_8; it is part of the name like any other suffix, and this entry's 0x7f080667
         * sits between the star and storage entries by character order.
         */
        public static int mozac_ic_stop_8 = 0x7f080667;
        public static int mozac_ic_storage_24 = 0x7f080668;
        public static int mozac_ic_storage_slash_24 = 0x7f080669;
        public static int mozac_ic_subtract_24 = 0x7f08066a;
        /**
         * Plain sizes come before the fill variants because digits sort before letters: sun_20 and
         * sun_24 take 0x7f08066b and 0x7f08066c, then sun_fill_20 and sun_fill_24 take 0x7f08066d and
         * 0x7f08066e.
         */
        public static int mozac_ic_sun_20 = 0x7f08066b;
        public static int mozac_ic_sun_24 = 0x7f08066c;
        public static int mozac_ic_sun_fill_20 = 0x7f08066d;
        public static int mozac_ic_sun_fill_24 = 0x7f08066e;
        public static int mozac_ic_swap_horizontal_24 = 0x7f08066f;
        public static int mozac_ic_sync_24 = 0x7f080670;
        public static int mozac_ic_sync_tabs_20 = 0x7f080671;
        public static int mozac_ic_sync_tabs_24 = 0x7f080672;
        public static int mozac_ic_tab_24 = 0x7f080673;
        public static int mozac_ic_tab_badge_fill_20 = 0x7f080674;
        public static int mozac_ic_tab_group_24 = 0x7f080675;
        public static int mozac_ic_tab_group_72 = 0x7f080676;
        public static int mozac_ic_tab_group_close_24 = 0x7f080677;
        public static int mozac_ic_tab_number_24 = 0x7f080678;
        public static int mozac_ic_tab_tray_24 = 0x7f080679;
        public static int mozac_ic_tab_ungroup_24 = 0x7f08067a;
        public static int mozac_ic_text_size_24 = 0x7f08067b;
        public static int mozac_ic_themes_24 = 0x7f08067c;
        public static int mozac_ic_thumbs_down_24 = 0x7f08067d;
        public static int mozac_ic_thumbs_down_fill_24 = 0x7f08067e;
        public static int mozac_ic_thumbs_up_24 = 0x7f08067f;
        public static int mozac_ic_thumbs_up_fill_24 = 0x7f080680;
        public static int mozac_ic_tool_24 = 0x7f080681;
        /**
         * The widest skip in the table: mozac_ic_tool_24 is 0x7f080681 and this entry is 0x7f080685,
         * so 0x7f080682, 0x7f080683 and 0x7f080684 are absent here.
         */
        public static int mozac_ic_translate_20 = 0x7f080685;
        public static int mozac_ic_translate_24 = 0x7f080686;
        public static int mozac_ic_translate_active_24 = 0x7f080687;
        public static int mozac_ic_translate_active_alt_24 = 0x7f080688;
        public static int mozac_ic_update_circle_24 = 0x7f080689;
        public static int mozac_ic_wallpaper_24 = 0x7f08068a;
        public static int mozac_ic_warning_24 = 0x7f08068b;
        public static int mozac_ic_warning_fill_20 = 0x7f08068c;
        public static int mozac_ic_warning_fill_24 = 0x7f08068d;
        /**
         * The largest identifier. From 0x7f080562 to 0x7f08068e there are 0x12c + 1 = 301 values; 294
         * fields are listed and the four gaps skip 2 + 1 + 1 + 3 = 7, which accounts for all 301.
         */
        public static int mozac_ic_whats_new_24 = 0x7f08068e;
    }

    /*
     * Holds twelve string resource identifiers, consecutive from 0x7f140720 to 0x7f14072b in name
     * order with no gaps; like the drawable table they are non-final static ints, and every value lies
     * above the largest drawable value, so the two tables never share one.
     */
    public static final class string {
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
}
