/*
 * Stand-in for the game engine's PrettyFacilityUser (the game and its engine are not in the
 * tree): a guest that uses a facility. Whether it is a character comes from its DNA entry in
 * FacilityUserDNA.plist.
 */
package dy.android.at.longmenpie.engine.prettytemplate;

import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameObject;
import dy.android.at.longmenpie.engine.iPhoneToAndroid.NSDictionary;

import org.cocos2d.types.CGPoint;

public class PrettyFacilityUser extends GameObject {
	protected PrettyFacility mFacility;
	protected String mFacilityUserState = "idle";

	public PrettyFacilityUser(int dnaID, CGPoint pos) {
		super(dnaID, "user_" + dnaID + ".png", pos);
	}

	public PrettyFacility getFacility() {
		return mFacility;
	}

	public void setFacility(PrettyFacility facility) {
		mFacility = facility;
	}

	public String getFacilityUserState() {
		return mFacilityUserState;
	}

	public boolean isCharacter() {
		NSDictionary dna = (NSDictionary) PrettyManager.sharedManager().getDNADict("FacilityUserDNA.plist");
		return Boolean.TRUE.equals(dna.getData("DNADict/" + mDnaID + "/isCharacter"));
	}

	public void enterFacility(PrettyFacility facility, float offset) {
		mFacility = facility;
		startWaitingForService(offset);
		facility.facilityUserEntered(this, offset);
	}

	public void startWaitingForService(float offset) {
		mFacilityUserState = "waiting";
	}

	public void finishedServiceAtFacility(PrettyFacility facility) {
		mFacilityUserState = "served";
	}
}
