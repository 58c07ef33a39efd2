/*
 * Formats the current time on a 24-hour clock in the default time zone, e.g. 21:05:03.
 */
package df.util.type;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/**
	 * 當前時間，格式為 HH:mm:ss
	 */
	public static String toStringOfHHmmss() {
		return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
	}
}
