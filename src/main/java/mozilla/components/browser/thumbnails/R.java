package mozilla.components.browser.thumbnails;

public final class R {
    /**
     * This holds an id, not a size. The actual dimension is looked up from resources.
     */
    public static final class dimen {
        public static int mozac_browser_thumbnails_maximum_size = 2131166211;
    }

    /**
     * This is a single int id constant. It is read at run time because the field is not final.
     */
    public static final class id {
        public static int mozac_browser_thumbnails_tag_job = 2131362700;
    }
}
