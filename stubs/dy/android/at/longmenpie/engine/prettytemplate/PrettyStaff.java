/* Stand-in for the game engine's PrettyStaff (the game and its engine are not in the tree): a waiter with a level. */
package dy.android.at.longmenpie.engine.prettytemplate;

import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameObject;

import org.cocos2d.types.CGPoint;

public class PrettyStaff extends GameObject {
	/** Walking speed, in pixels a second. */
	protected float walkPPS = 60;
	protected int level;

	public PrettyStaff(int waiterId, int level, int resourceId, CGPoint pathPoint) {
		super(waiterId, "staff_" + resourceId + ".png", pathPoint);
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public float getWalkPPS() {
		return walkPPS;
	}

	/** Shows the upgrade; the stand-in draws nothing. */
	public void showUpgrade() {
	}
}
