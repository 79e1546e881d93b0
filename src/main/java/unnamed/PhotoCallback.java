package unnamed;

/**
 * A social network entry of the name dialog: supplies its texts and opens a profile by name.
 */
public interface PhotoCallback {
    ProfileInfo getProfileInfo();

    void openProfile(String name);
}
