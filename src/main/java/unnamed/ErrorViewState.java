/*
 * Holds the resources for LceFragment's error layouts: one icon each for the no-connection,
 * no-data and no-authorization layouts, the no-data title and subtitle, and whether that layout's
 * retry button shows. An icon of 0 makes LceFragment hide that image.
 */
package unnamed;

import com.jm.joinmamas.R;

public class ErrorViewState {

    private int iconRes;
    private int secondaryIconRes;
    private int tertiaryIconRes;
    private int titleRes;
    private int subtitleRes;
    private boolean retryVisible;
    /**
     * Starts equal to titleRes but can be replaced by setTitle, while titleRes keeps the
     * constructor value. LceFragment shows this one for NO_DATA errors and titleRes for GENERAL
     * errors; subtitle works the same way.
     */
    private int title;
    private int subtitle;

    /**
     * Uses the default no-data strings and shows the retry button.
     */
    public ErrorViewState(int iconRes, int secondaryIconRes, int tertiaryIconRes) {
        this(iconRes, secondaryIconRes, tertiaryIconRes, R.string.no_loaded_error_title, R.string
                .no_loaded_error_subtitle, true);
    }

    public ErrorViewState(int iconRes, int secondaryIconRes, int tertiaryIconRes,
                          int titleRes, int subtitleRes, boolean retryVisible) {
        this.iconRes = iconRes;
        this.secondaryIconRes = secondaryIconRes;
        this.tertiaryIconRes = tertiaryIconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.retryVisible = retryVisible;
        this.title = titleRes;
        this.subtitle = subtitleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSecondaryIconRes() {
        return secondaryIconRes;
    }

    public int getTertiaryIconRes() {
        return tertiaryIconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    public boolean isRetryVisible() {
        return retryVisible;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(final int title) {
        this.title = title;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(final int subtitle) {
        this.subtitle = subtitle;
    }
}
