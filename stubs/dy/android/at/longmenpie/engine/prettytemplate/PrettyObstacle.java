/* Stand-in for the game engine's PrettyObstacle (the game and its engine are not in the tree). */
package dy.android.at.longmenpie.engine.prettytemplate;

import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameObject;

import org.cocos2d.types.CGPoint;

public class PrettyObstacle extends GameObject {

	public PrettyObstacle(int dnaID, CGPoint pos) {
		super(dnaID, null, pos);
	}
}
