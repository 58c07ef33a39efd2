/*
 * Starts the EnjoyLongmenpieMore activity from the given activity; nothing is returned or awaited.
 */
package df.util.enjoyad.cmcc;

import android.app.Activity;
import android.content.Intent;

import df.util.enjoysrc.EnjoyLongmenpieMore;

public class EnjoyitCmccMenu {

	/**
	 * 打開更多遊戲頁面
	 */
	public static void clickMenuMore(Activity activity) {
		activity.startActivity(new Intent(activity, EnjoyLongmenpieMore.class));
	}
}
