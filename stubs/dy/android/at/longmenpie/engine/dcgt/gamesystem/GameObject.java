/* Stand-in for the game engine's GameObject (the game and its engine are not in the tree): a DNA id and a sprite. */
package dy.android.at.longmenpie.engine.dcgt.gamesystem;

import dy.android.at.longmenpie.engine.dcgraphicengine.DCSprite;

import org.cocos2d.types.CGPoint;

public class GameObject {
	protected int mDnaID;
	protected DCSprite mSprite;

	public GameObject(int dnaID, String filename, CGPoint pos) {
		mDnaID = dnaID;
		mSprite = new DCSprite(filename);
		mSprite.setPosition(pos);
	}

	public DCSprite sprite() {
		return mSprite;
	}

	public int getDnaID() {
		return mDnaID;
	}

	public String getName() {
		return getClass().getSimpleName() + "_" + mDnaID;
	}

	/** Shows another image in the same sprite. */
	public void changeSprite(String filename) {
		mSprite.setImage(filename);
	}
}
