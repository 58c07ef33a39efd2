/*
 * Points the engine's GameSetting at this game's class and layout name prefixes, then hands it the
 * context; it also defines a 15-character profile-name limit.
 */
package df.util.enjoysrc;

import android.content.Context;

import dy.android.at.longmenpie.engine.dcgt.GameSetting;

public class EnjoyGameSetting extends GameSetting {
    //一卡通最大用户名长度
    public static final int PROFILE_NAME_LENGTH = 15;
	
	/**
	 * 初始化游戏设置
	 */
	public static void init(Context context) {
		GameSetting.CLASS_PREFIX = "dy.android.at.longmenpie.Fruit";
		GameSetting.LAYOUT_PREFIX = "fruit";
		GameSetting.setContext(context);
	}
}
