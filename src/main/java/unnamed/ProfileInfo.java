package unnamed;

/**
 * Texts and optional image of one social network in ProfileNameDialog. An image of 0 means none.
 */
public class ProfileInfo {

    private final int title;
    private final int subtitle;
    private final int imageRes;

    public ProfileInfo(int title, int subtitle) {
        this(title, subtitle, 0);
    }

    public ProfileInfo(int title, int subtitle, int imageRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
    }

    public int getTitle() {
        return title;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public int getImageRes() {
        return imageRes;
    }

    public boolean hasImage() {
        return imageRes != 0;
    }
}
