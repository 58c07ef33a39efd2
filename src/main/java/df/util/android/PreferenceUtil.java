/*
 * Reads and writes boolean and int values in private SharedPreferences files; the overloads
 * without a file name forward to the ones with one, passing DEFAULT_FILE_NAME.
 */
package df.util.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records kept in SharedPreferences: in the named file, or in one default file when no file
 * name is given.
 */
public class PreferenceUtil {

	public static final String DEFAULT_FILE_NAME = "df_util_preference";

	/**
	 * MODE_PRIVATE keeps the file to this app; every call asks the Context for the preferences
	 * again rather than holding them.
	 */
	private static SharedPreferences getPreferences(Context context, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/**
	 * Returns defValue when the key is absent; a key stored with another type makes
	 * SharedPreferences throw ClassCastException.
	 */
	public static boolean readRecord(Context context, String fileName, String key, boolean defValue) {
		return getPreferences(context, fileName).getBoolean(key, defValue);
	}

	public static int readRecord(Context context, String fileName, String key, int defValue) {
		return getPreferences(context, fileName).getInt(key, defValue);
	}

	public static void saveRecord(Context context, String fileName, String key, boolean value) {
		// commit writes synchronously on the calling thread, and its boolean result is not read.
		getPreferences(context, fileName).edit().putBoolean(key, value).commit();
	}

	public static void saveRecord(Context context, String fileName, String key, int value) {
		getPreferences(context, fileName).edit().putInt(key, value).commit();
	}

	public static boolean readRecord(Context context, String key, boolean defValue) {
		return readRecord(context, DEFAULT_FILE_NAME, key, defValue);
	}

	public static int readRecord(Context context, String key, int defValue) {
		return readRecord(context, DEFAULT_FILE_NAME, key, defValue);
	}

	public static void saveRecord(Context context, String key, boolean value) {
		saveRecord(context, DEFAULT_FILE_NAME, key, value);
	}

	public static void saveRecord(Context context, String key, int value) {
		saveRecord(context, DEFAULT_FILE_NAME, key, value);
	}
}
