/*
 * Reports whether some network is currently connected, answering false when the connectivity
 * service or the active network is missing.
 */
package df.util.gamemore.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * 是否有已連接的網絡
	 */
	public static boolean isAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (null == manager) ? null : manager.getActiveNetworkInfo();
		return null != info && info.isConnected();
	}
}
