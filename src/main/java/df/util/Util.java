/*
 * Derives a log tag from a class: its simple name, e.g. "LogUtilTest".
 */
package df.util;

public class Util {

	/**
	 * 類名作為log的tag
	 */
	public static String toTAG(Class<?> clazz) {
		return clazz.getSimpleName();
	}
}
