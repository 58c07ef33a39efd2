/* Stand-in for the game engine's GameSetting (the game and its engine are not in the tree). */
package dy.android.at.longmenpie.engine.dcgt;

import android.content.Context;

import java.io.IOException;

public class GameSetting {
	public static String CLASS_PREFIX;
	public static String LAYOUT_PREFIX;

	private static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}

	/** Whether the app ships HD art, in the assets folder hd/. */
	public static boolean isHDExist() {
		try {
			return context.getAssets().list("hd").length > 0;
		} catch (IOException e) {
			return false;
		}
	}
}
