/*
 * Maps a network id to its PhotoCallback: 1 gives VK, 2 Facebook and 3 Instagram. Any other id
 * throws IllegalArgumentException, which ProfileNameDialog does not catch.
 */
package unnamed;

import android.app.Activity;

public class SocialProfileFactory {

	private static final int NETWORK_VK = 1;
	private static final int NETWORK_FACEBOOK = 2;
	private static final int NETWORK_INSTAGRAM = 3;

	public static PhotoCallback createProfile(Activity activity, int type) {
		switch (type) {
			case NETWORK_VK: return new VkProfile(activity);
			case NETWORK_FACEBOOK: return new FacebookProfile(activity);
			case NETWORK_INSTAGRAM: return new InstagramProfile(activity);
			default: throw new IllegalArgumentException("type");
		}
	}

}
