/*
 * Stand-in for the game engine's DCProfileManager (the game and its engine are not in the tree):
 * the profiles and the current one, kept in the preferences of the game's context.
 */
package dy.android.at.longmenpie.engine.dcgt.storage.dcprofile;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import dy.android.at.longmenpie.engine.dcgt.GameSetting;

import java.util.ArrayList;
import java.util.List;

public class DCProfileManager {
	private static DCProfileManager sharedManager;

	private final SharedPreferences preferences;
	private final Context context;
	private final List<DCProfile> profiles = new ArrayList<DCProfile>();
	private int currentProfileIndex;

	private DCProfileManager(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("DCProfile", Context.MODE_PRIVATE);
		int count = preferences.getInt("count", 0);
		for (int i = 0; i < count; i++) {
			DCProfile profile = new DCProfile();
			profile.index = i;
			profile.name = preferences.getString("name" + i, null);
			profile.money = preferences.getInt("money" + i, 0);
			profiles.add(profile);
		}
		currentProfileIndex = preferences.getInt("current", -1);
	}

	/** The manager of the game's current context. */
	public static DCProfileManager sharedManager() {
		if (null == sharedManager || sharedManager.context != GameSetting.getContext()) {
			sharedManager = new DCProfileManager(GameSetting.getContext());
		}
		return sharedManager;
	}

	public DCProfile getCurrentProfile() {
		return (currentProfileIndex >= 0 && currentProfileIndex < profiles.size()) ? profiles.get(currentProfileIndex) : null;
	}

	public DCProfile createProfile() {
		DCProfile profile = new DCProfile();
		profile.index = profiles.size();
		profiles.add(profile);
		return profile;
	}

	public void saveAllProfiles() {
		SharedPreferences.Editor editor = preferences.edit().putInt("count", profiles.size());
		for (DCProfile profile : profiles) {
			editor.putString("name" + profile.index, profile.name).putInt("money" + profile.index, profile.money);
		}
		editor.commit();
	}

	public int getCurrentProfileIndex() {
		return currentProfileIndex;
	}

	public void setCurrentProfileIndex(int index) {
		currentProfileIndex = index;
		preferences.edit().putInt("current", index).commit();
	}

	public void sendCurrentProfileDidChangeNotification() {
		Log.d("DCProfileManager", "current profile is " + getCurrentProfile().name);
	}
}
