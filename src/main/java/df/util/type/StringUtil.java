/*
 * Null-tolerant string checks, e.g. equalsIgnoreCase("Ab", "aB") is true and equalsIgnoreCase("a",
 * null) is false.
 */
package df.util.type;

public class StringUtil {

	/**
	 * null和""都是空
	 */
	public static boolean empty(String str) {
		return null == str || str.length() == 0;
	}

	/**
	 * 兩個null相等，一個null則不相等
	 */
	public static boolean equalsIgnoreCase(String str1, String str2) {
		return (null == str1) ? null == str2 : str1.equalsIgnoreCase(str2);
	}
}
