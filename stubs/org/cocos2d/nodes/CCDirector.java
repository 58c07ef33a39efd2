/* Stand-in for cocos2d's CCDirector (the cocos2d renderer is not in the tree): it holds the game's activity. */
package org.cocos2d.nodes;

import android.app.Activity;

public class CCDirector {
	private static final CCDirector sharedDirector = new CCDirector();

	private Activity activity;

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
