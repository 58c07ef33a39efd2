/* Stand-in for the game engine's DataManager (the game and its engine are not in the tree): values kept in the game's preferences. */
package dy.android.at.longmenpie.engine.dcgt.storage;

import android.content.Context;
import android.content.SharedPreferences;

import dy.android.at.longmenpie.engine.dcgt.GameSetting;

public class DataManager {

	private static SharedPreferences preferences() {
		return GameSetting.getContext().getSharedPreferences("DataManager", Context.MODE_PRIVATE);
	}

	public static boolean getBoolForKey(String key, boolean defaultValue) {
		return preferences().getBoolean(key, defaultValue);
	}

	public static void setBoolForKey(String key, boolean value) {
		preferences().edit().putBoolean(key, value).commit();
	}
}
