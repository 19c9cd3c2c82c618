package mozilla.components.compose.browser.awesomebar;

public final class R {
    /**
     * These are string ids for awesomebar suggestion labels covering flights, sports and stocks, plus
     * the website actions. The values here run consecutively from 2132018831 to 2132018858. Code
     * should use the names and not count on that ordering. The fields are non-final, so each use reads
     * the value at run time and none can be a switch case label.
     */
    public static final class string {
        public static int mozac_browser_awesomebar_copy_website_details = 2132018831;
        public static int mozac_browser_awesomebar_edit_suggestion = 2132018832;
        public static int mozac_browser_awesomebar_edit_website_details = 2132018833;
        public static int mozac_browser_awesomebar_flight_suggestion_arrived = 2132018834;
        public static int mozac_browser_awesomebar_flight_suggestion_canceled = 2132018835;
        public static int mozac_browser_awesomebar_flight_suggestion_canceled_schedule = 2132018836;
        public static int mozac_browser_awesomebar_flight_suggestion_delayed = 2132018837;
        public static int mozac_browser_awesomebar_flight_suggestion_in_flight = 2132018838;
        public static int mozac_browser_awesomebar_flight_suggestion_on_time = 2132018839;
        public static int mozac_browser_awesomebar_flight_suggestion_progress = 2132018840;
        public static int mozac_browser_awesomebar_reload_website = 2132018841;
        public static int mozac_browser_awesomebar_remove_suggestion = 2132018842;
        public static int mozac_browser_awesomebar_share_website_details = 2132018843;
        public static int mozac_browser_awesomebar_sport_suggestion_canceled = 2132018844;
        public static int mozac_browser_awesomebar_sport_suggestion_date_today = 2132018845;
        public static int mozac_browser_awesomebar_sport_suggestion_date_tomorrow = 2132018846;
        public static int mozac_browser_awesomebar_sport_suggestion_delayed = 2132018847;
        public static int mozac_browser_awesomebar_sport_suggestion_final = 2132018848;
        public static int mozac_browser_awesomebar_sport_suggestion_forfeited = 2132018849;
        public static int mozac_browser_awesomebar_sport_suggestion_in_progress = 2132018850;
        public static int mozac_browser_awesomebar_sport_suggestion_live = 2132018851;
        public static int mozac_browser_awesomebar_sport_suggestion_postponed = 2132018852;
        public static int mozac_browser_awesomebar_sport_suggestion_scheduled = 2132018853;
        public static int mozac_browser_awesomebar_sport_suggestion_suspended = 2132018854;
        public static int mozac_browser_awesomebar_sport_suggestion_talkback_team_description_no_score = 2132018855;
        public static int mozac_browser_awesomebar_stock_suggestion_decrease = 2132018856;
        public static int mozac_browser_awesomebar_stock_suggestion_increase = 2132018857;
        public static int mozac_browser_awesomebar_stock_suggestion_no_change = 2132018858;
    }
}
