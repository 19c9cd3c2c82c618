package mozilla.components.browser.thumbnails;

/**
 * This holds an id, not a size. The actual dimension is looked up from resources.
 */
public final class R$dimen {
    public static int mozac_browser_thumbnails_maximum_size = 2131166211;
}
