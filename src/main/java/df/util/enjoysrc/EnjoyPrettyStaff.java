/*
 * A staff member whose walking speed and sprite size are both scaled by the screen's image scale
 * width after the parent constructor has run; the sprite is drawn at 80% of that scale.
 */
package df.util.enjoysrc;

import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameUnit;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyStaff;

import org.cocos2d.types.CGPoint;

/**
 * 工作人员
 */
public class EnjoyPrettyStaff extends PrettyStaff {
	
	private static final String TAG = EnjoyPrettyStaff.class.getName();

	public EnjoyPrettyStaff(int waiterId, int level, int resourceId, CGPoint pathPoint) {
		super(waiterId, level, resourceId, pathPoint);
		walkPPS *= GameUnit.getImageScale().width;
		
		mSprite.setScale(GameUnit.getImageScale().width * 0.8f);
		
	}

}
