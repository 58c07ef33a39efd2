/*
 * Facility whose sprite is shrunk right after the base constructor builds it.
 */
package df.util.enjoysrc;

import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameUnit;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyFacility;

import org.cocos2d.types.CGPoint;

public class EnjoyPrettyFacility extends PrettyFacility {
	private static final String TAG = EnjoyPrettyFacility.class.getName();

	public EnjoyPrettyFacility() {
	}
	
	public EnjoyPrettyFacility(int dnaID, int state, int capa, CGPoint pos) {
		super(dnaID, state, capa, pos);
		// Both axes scale from the image scale's width, 0.7 across and 0.6 down, so a width scale
		// of 1.0 gives 0.7 by 0.6.
		mSprite.setScaleX(GameUnit.getImageScale().width * 0.7f);
		mSprite.setScaleY(GameUnit.getImageScale().width * 0.6f);
	}

}
