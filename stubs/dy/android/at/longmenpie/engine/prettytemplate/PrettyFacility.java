/* Stand-in for the game engine's PrettyFacility (the game and its engine are not in the tree): a table with a level, a state and its users. */
package dy.android.at.longmenpie.engine.prettytemplate;

import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameObject;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;

public class PrettyFacility extends GameObject {
	protected FACILITY_STATE facilityState = FACILITY_STATE.FACILITY_IDLE;
	protected int level = 1;
	protected final List<PrettyFacilityUser> users = new ArrayList<PrettyFacilityUser>();

	/** A facility without DNA, and so without an image. */
	public PrettyFacility() {
		super(0, null, CGPoint.make(0, 0));
	}

	public PrettyFacility(int dnaID, int state, int capa, CGPoint pos) {
		super(dnaID, "facility_" + dnaID + ".png", pos);
		facilityState = FACILITY_STATE.values()[state];
	}

	public FACILITY_STATE getFacilityState() {
		return facilityState;
	}

	public int getLevel() {
		return level;
	}

	public void showFacilityUpgrade() {
		facilityState = FACILITY_STATE.FACILITY_SHOWING_UPGRADE;
	}

	/** Users stand half the facility's height above its position. */
	public CGPoint getFacilityUserPosOffset() {
		return CGPoint.make(0, mSprite.getContentSize().height * mSprite.getScaleY() / 2);
	}

	public List<PrettyFacilityUser> getFacilityUsers() {
		return users;
	}

	public void facilityUserEntered(PrettyFacilityUser user, float offset) {
		users.add(user);
		facilityState = FACILITY_STATE.FACILITY_IN_USE;
	}

	public void facilityUserLeft(PrettyFacilityUser user) {
		users.remove(user);
		if (users.isEmpty()) {
			facilityState = FACILITY_STATE.FACILITY_IDLE;
		}
	}
}
