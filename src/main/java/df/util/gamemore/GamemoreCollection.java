/*
 * Static fields with no accessors; both stay null until some code assigns them, and every reader
 * shares the same values.
 */
package df.util.gamemore;

import android.content.Context;

/**
 * Shared state of the gamemore part: the context that HttpWorkQueue uses, set by the caller
 * before the queue is first used, and the last product configuration fetched.
 */
public class GamemoreCollection {

	public static Context mContext;

	public static String PRODUCT_CONFIG;
}
