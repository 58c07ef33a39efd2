/*
 * Facility user whose entry into a facility first leaves any current facility. For non-character
 * users, it swaps the sprite to the entering picture from FacilityUserDNA.plist and moves it to
 * the facility's position plus its user offset. It then starts waiting for service and notifies
 * the new facility.
 */
package df.util.enjoysrc;

import android.util.Log;

import dy.android.at.longmenpie.engine.iPhoneToAndroid.NSDictionary;
import dy.android.at.longmenpie.engine.iPhoneToAndroid.NSNumber;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyFacility;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyFacilityUser;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyManager;

import org.cocos2d.types.CGPoint;

public class EnjoyPrettyFacilityUser extends PrettyFacilityUser {

	private static final String TAG = EnjoyPrettyFacilityUser.class.getName(); 
	
	public EnjoyPrettyFacilityUser(int dnaID, CGPoint pos) {
		super(dnaID, pos);
	}

	@Override
	public void enterFacility(PrettyFacility newFacility, float offset) {

		Log.d(TAG, "name = " + newFacility.getName());
		Log.d(TAG, "enterFacility ... ");
		// The old facility is told before the field is replaced, so it can drop this user.
		if (null != mFacility) {
			mFacility.facilityUserLeft(this);
			setFacility(null);
		}

		mFacility = newFacility;
		if (!isCharacter()) {
			NSDictionary facilityUserDnaDictionary = (NSDictionary) PrettyManager
					.sharedManager().getDNADict("FacilityUserDNA.plist");

			// The entry is looked up by this user's DNA id; the picture path below is keyed by the
			// facility's DNA id.
			NSDictionary facilityUserDna = (NSDictionary) facilityUserDnaDictionary
					.getData("DNADict/" + Integer.toString(mDnaID));

			changeSprite((String) facilityUserDna
					.getData("picForFacility/"
							+ Integer.toString(newFacility.getDnaID())
							+ "/picEnter"));

			float anchorX = ((NSNumber) (facilityUserDna.getData("anchorPoint/x")))
					.floatValue();
			float anchorY = ((NSNumber) (facilityUserDna.getData("anchorPoint/y")))
					.floatValue();
			Log.d(TAG, "anchorX = " + anchorX + ", anchorY = " + anchorY);
			// Position is the facility sprite's position plus its user offset: for example, (100,
			// 50) plus (10, -5) gives (110, 45).
			mSprite
					.setPosition(CGPoint.make(newFacility.sprite().getPosition().x
							+ newFacility.getFacilityUserPosOffset().x,
							newFacility.sprite().getPosition().y
									+ newFacility.getFacilityUserPosOffset().y));
		}

		// Waiting starts before the facility is told, and both get the same offset.
		startWaitingForService(offset);
		mFacility.facilityUserEntered(this, offset);
	}
	
	@Override
	public void finishedServiceAtFacility(PrettyFacility facility) {
		super.finishedServiceAtFacility(facility);
		Log.d(TAG, "finishedServiceAtFacility status = " + mFacilityUserState);
	}
}
