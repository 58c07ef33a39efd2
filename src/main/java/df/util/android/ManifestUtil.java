/*
 * Reads one application meta-data entry by name and returns it as text.
 */
package df.util.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtil {

	/**
	 * Reads the application's &lt;meta-data&gt; value by name. The default is returned when the
	 * application has no such entry.
	 */
	public static String getMetadata(Context context, String name, String defaultValue) {
		try {
			// Without GET_META_DATA the returned ApplicationInfo carries no metaData bundle, so
			// every lookup would fall through to the default.
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (null != metaData && null != metaData.get(name)) {
				// String.valueOf turns non-string entries into text, e.g. an integer entry 5
				// becomes "5".
				return String.valueOf(metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
}
