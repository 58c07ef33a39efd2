/*
 * Stand-in for the game engine's GameUnit (the game and its engine are not in the tree). The art
 * is made for a 480x320 screen; the image scale is the screen's size against that, and one unit
 * is 20 pixels at scale 1.
 */
package dy.android.at.longmenpie.engine.dcgt.gamesystem;

import android.util.DisplayMetrics;

import dy.android.at.longmenpie.engine.dcgt.GameSetting;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GameUnit {
	private static final float BASE_WIDTH = 480, BASE_HEIGHT = 320, UNIT_PIXELS = 20;

	public static CGSize getDeviceScreenSize() {
		DisplayMetrics metrics = GameSetting.getContext().getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public static CGSize getImageScale() {
		CGSize screen = getDeviceScreenSize();
		return CGSize.make(screen.width / BASE_WIDTH, screen.height / BASE_HEIGHT);
	}

	/** HD art is used from twice the base width on. */
	public static boolean isUsingHD() {
		return getImageScale().width >= 2;
	}

	public static float pixelLengthFromUnitLength(float unitLength) {
		return unitLength * UNIT_PIXELS * getImageScale().width;
	}

	public static CGPoint pixelFromUnit(CGPoint unit) {
		return CGPoint.make(pixelLengthFromUnitLength(unit.x), pixelLengthFromUnitLength(unit.y));
	}
}
