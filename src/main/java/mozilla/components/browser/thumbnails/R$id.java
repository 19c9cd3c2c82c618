package mozilla.components.browser.thumbnails;

/**
 * This is a single int id constant. It is read at run time because the field is not final.
 */
public final class R$id {
    public static int mozac_browser_thumbnails_tag_job = 2131362700;
}
