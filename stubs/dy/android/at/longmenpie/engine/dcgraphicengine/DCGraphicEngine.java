/* Stand-in for the game engine's DCGraphicEngine (the game and its engine are not in the tree): the layer that holds the stage's sprites. */
package dy.android.at.longmenpie.engine.dcgraphicengine;

import org.cocos2d.nodes.CCNode;

public class DCGraphicEngine {
	private static final DCGraphicEngine sharedManager = new DCGraphicEngine();

	private final CCNode layer = new CCNode();

	public static DCGraphicEngine sharedManager() {
		return sharedManager;
	}

	public CCNode layer() {
		return layer;
	}
}
