/*
 * Checks the playing stage that the start button opens. It covers the global settings and the
 * default profile made at launch, and where the menu bar puts its sprites and labels on small and
 * HD screens. It also covers how stage objects are scaled and put on the shared graphics layer,
 * and how facility users move between facilities. Purchase confirmations must either upgrade for
 * free or spend money, and pause, resume and quit must drive the billing timer and save the money.
 * Expected positions are recomputed from GameUnit's screen size and image scale rather than fixed,
 * except in the HD test, whose screen is set.
 */
package df.util.enjoysrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import dy.android.at.longmenpie.engine.dcgraphicengine.DCGraphicEngine;
import dy.android.at.longmenpie.engine.dcgraphicengine.DCSprite;
import dy.android.at.longmenpie.engine.dcgt.GameSetting;
import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameUnit;
import dy.android.at.longmenpie.engine.dcgt.storage.dcprofile.DCProfile;
import dy.android.at.longmenpie.engine.dcgt.storage.dcprofile.DCProfileManager;
import dy.android.at.longmenpie.engine.prettytemplate.FACILITY_STATE;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyStage;
import dy.android.at.longmenpie.qxkz.R;

import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class StageTest extends GameTestBase {

	/**
	 * Tolerance for positions and scales that come out of divisions by the 480x320 base size.
	 */
	private static final float DELTA = 0.001f;

	private EnjoyPrettyStage startStage() {
		startApp();
		click(R.id.enjoyit_button_start);
		// getStage is null on the main menu, so a start click that opens no stage surfaces as a
		// NullPointerException in the caller.
		return (EnjoyPrettyStage) activity.getStage();
	}

	private static void assertAt(float x, float y, CGPoint point) {
		assertEquals(x, point.x, DELTA);
		assertEquals(y, point.y, DELTA);
	}

	@Test
	public void startSetsUpGameSettingAndDefaultProfileOnce() {
		startApp();
		assertEquals("dy.android.at.longmenpie.Fruit", GameSetting.CLASS_PREFIX);
		assertEquals("fruit", GameSetting.LAYOUT_PREFIX);
		assertSame(activity, GameSetting.getContext());
		DCProfile profile = DCProfileManager.sharedManager().getCurrentProfile();
		assertEquals("DOOYO", profile.name);
		assertEquals(profile.index, DCProfileManager.sharedManager().getCurrentProfileIndex());

		// The test expects setDefaultProfile to keep an existing current profile: after a rename,
		// a second call leaves the same object with the new name.
		profile.name = "Player";
		EnjoyLongmenpieUtil.setDefaultProfile();
		assertSame(profile, DCProfileManager.sharedManager().getCurrentProfile());
		assertEquals("Player", profile.name);
	}

	@Test
	public void menuBarPlacesItsPartsOnASmallScreen() {
		List<CCNode> bar = startStage().menuBar.getChildren();
		CGSize win = GameUnit.getDeviceScreenSize();
		float scale = GameUnit.getImageScale().width;
		// The default Robolectric screen gives an image scale below 2, so this is the non-HD case.
		// The indices fix the bar's child order: five sprites, then the level, day and time
		// labels, then a node at index 8 that starts hidden.
		assertFalse(GameUnit.isUsingHD());
		String[] images = { "ui_gamemenu_bar.png", "ui_gamemenu_pause.png", "ui_gamemenu_bar_middle.png",
				"ui_gamemenu_back.png", "buttom_ora2.png" };
		for (int i = 0; i < images.length; i++) {
			assertEquals(images[i], ((DCSprite) bar.get(i)).filename());
		}
		// The background is centred on the scaled 480-pixel base width and sits half of its scaled
		// 40-pixel height below the top. At scale 2 that is (480, height − 40), as the HD test
		// checks.
		assertAt(480 * scale / 2, win.height - 40 * scale / 2, bar.get(0).getPosition());
		assertAt(0, 1, bar.get(1).getAnchorPoint());
		assertAt(0, win.height - scale, bar.get(1).getPosition());
		assertAt(win.width / 2, win.height, bar.get(2).getPosition());
		assertAt(0, win.height - scale, bar.get(3).getPosition());
		DCSprite ready = (DCSprite) bar.get(4);
		assertAt(1, 0, ready.getAnchorPoint());
		assertAt(win.width, 10, ready.getPosition());
		// The ready button is anchored at its bottom right, pinned 10 pixels above the bottom
		// right corner, and scaled to 0.75 whatever the screen scale.
		assertEquals(0.75f, ready.getScale(), DELTA);
		CCLabel readyLabel = (CCLabel) ready.getChildren().get(0);
		assertEquals("下一天", readyLabel.getString());
		assertAt(0, 0, readyLabel.getAnchorPoint());
		assertSame(ccColor3B.ccWHITE, readyLabel.getColor());

		CCLabel level = (CCLabel) bar.get(5), day = (CCLabel) bar.get(6), time = (CCLabel) bar.get(7);
		assertEquals("arial12.fnt", level.getFontName());
		assertEquals("arial9.fnt", day.getFontName());
		assertAt(win.width / 2, win.height - GameUnit.pixelLengthFromUnitLength(0.5f), level.getPosition());
		// Each label sits right of its icon: the icon's unit position, then 20 scaled pixels and a
		// fixed 5. At scale 1 the day icon is at (220, 30), so the day label's x is 220 + 20 + 5 =
		// 245.
		CGPoint dayIcon = GameUnit.pixelFromUnit(CGPoint.make(11, 1.5f));
		assertAt(dayIcon.x + 20 * scale + 5, dayIcon.y, day.getPosition());
		CGPoint timeIcon = GameUnit.pixelFromUnit(CGPoint.make(4, 1.5f));
		assertAt(timeIcon.x + 20 * scale + 5, timeIcon.y, time.getPosition());
		assertEquals("00:00", time.getString());
		assertFalse(bar.get(8).getVisible());
	}

	/**
	 * At the default density these qualifiers give a 960x640 pixel screen, which makes an image
	 * scale of 2, the HD fonts, and a background exactly at (480, 600).
	 */
	@Test
	@Config(qualifiers = "w960dp-h640dp")
	public void menuBarUsesTheLargeFontsOnAnHdScreen() {
		List<CCNode> bar = startStage().menuBar.getChildren();
		assertTrue(GameUnit.isUsingHD());
		assertEquals("arial18.fnt", ((CCLabel) bar.get(5)).getFontName());
		assertEquals("arial16.fnt", ((CCLabel) bar.get(6)).getFontName());
		assertAt(480, 640 - 40, bar.get(0).getPosition());
	}

	@Test
	public void stageObjectsAreScaledAndDisplayed() {
		EnjoyPrettyStage stage = startStage();
		float scale = GameUnit.getImageScale().width;
		// A staff sprite is scaled to 0.8 of the image scale and getWalkPPS to 60 times it. A
		// facility sprite is 0.7 wide by 0.6 high.
		EnjoyPrettyStaff staff = new EnjoyPrettyStaff(2, 1, 1, CGPoint.make(0, 0));
		assertEquals(scale * 0.8f, staff.sprite().getScale(), DELTA);
		assertEquals(60 * scale, staff.getWalkPPS(), DELTA);
		EnjoyPrettyFacility facility = new EnjoyPrettyFacility(1, 0, 1, CGPoint.make(0, 0));
		assertEquals(scale * 0.7f, facility.sprite().getScaleX(), DELTA);
		assertEquals(scale * 0.6f, facility.sprite().getScaleY(), DELTA);

		// The test expects displayStageObject to give any object the 0.7 by 0.6 factors, even a
		// staff member, and to add its sprite to the DCGraphicEngine layer. An object without an
		// image keeps scale 1.
		stage.displayStageObject(staff);
		assertEquals(scale * 0.7f, staff.sprite().getScaleX(), DELTA);
		assertEquals(scale * 0.6f, staff.sprite().getScaleY(), DELTA);
		EnjoyPrettyFacility noImage = new EnjoyPrettyFacility();
		stage.displayStageObject(noImage);
		assertEquals(1, noImage.sprite().getScaleX(), DELTA);
		List<CCNode> layer = DCGraphicEngine.sharedManager().layer().getChildren();
		assertTrue(layer.contains(staff.sprite()));
		assertTrue(layer.contains(noImage.sprite()));
		assertTrue(layer.contains(stage.getStageObjects().get(2).sprite()));
	}

	@Test
	public void usersEnterFacilitiesWithTheirDnaPicture() {
		EnjoyPrettyStage stage = startStage();
		// The stage opens with staff, a facility and a user at indices 0, 1 and 2, and the user
		// already inside the first facility.
		EnjoyPrettyFacility first = (EnjoyPrettyFacility) stage.getStageObjects().get(1);
		EnjoyPrettyFacilityUser user = (EnjoyPrettyFacilityUser) stage.getStageObjects().get(2);
		assertEquals("user_1_enter_1.png", user.sprite().filename());
		assertTrue(first.getFacilityUsers().contains(user));

		EnjoyPrettyFacility second = new EnjoyPrettyFacility(1, 0, 1, CGPoint.make(300, 100));
		// Entering a second facility must remove the user from the first one and set it waiting.
		// Its sprite goes to the facility's position raised by getFacilityUserPosOffset().y, so
		// for (300, 100) the y is 100 plus that offset.
		user.enterFacility(second, 0);
		assertFalse(first.getFacilityUsers().contains(user));
		assertSame(second, user.getFacility());
		assertTrue(second.getFacilityUsers().contains(user));
		assertEquals("waiting", user.getFacilityUserState());
		assertAt(300, 100 + second.getFacilityUserPosOffset().y, user.sprite().getPosition());

		// Unlike the DNA 1 user above, a DNA 2 user keeps its own position (5, 6) on entry and
		// shows user_2.png rather than an enter picture.
		EnjoyPrettyFacilityUser character = new EnjoyPrettyFacilityUser(2, CGPoint.make(5, 6));
		character.enterFacility(second, 0);
		assertEquals("user_2.png", character.sprite().filename());
		assertAt(5, 6, character.sprite().getPosition());
		assertTrue(second.getFacilityUsers().contains(character));
	}

	@Test
	public void purchaseOkUpgradesItsOwnCasesAndHandsOthersToTheEngine() {
		EnjoyPrettyStage stage = startStage();
		EnjoyPrettyStaff staff = (EnjoyPrettyStaff) stage.getStageObjects().get(0);
		EnjoyPrettyFacility facility = (EnjoyPrettyFacility) stage.getStageObjects().get(1);
		int money = stage.getMoney();

		// For the stage's own staff and facility, confirming must raise the level by one and clear
		// the selection. The facility must also show its upgrade state, and money must stay
		// unchanged.
		stage.staffOnClick(staff);
		stage.purchaseOKCallBack();
		assertEquals(2, staff.getLevel());
		assertNull(stage.getSelectedObject());
		stage.facilityOnClick(facility);
		stage.purchaseOKCallBack();
		assertEquals(2, facility.getLevel());
		assertEquals(FACILITY_STATE.FACILITY_SHOWING_UPGRADE, facility.getFacilityState());
		assertEquals(money, stage.getMoney());

		// idle flushes posted UI work so that the cost label is visible. A staff member who is not
		// on the stage goes through the purchase button and is charged PURCHASE_COST once.
		idle();
		EnjoyPrettyStaff newcomer = new EnjoyPrettyStaff(2, 0, 1, CGPoint.make(0, 0));
		stage.staffOnClick(newcomer);
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ui_purchase_cost_label).getVisibility());
		click(R.id.ui_purchase_ok_button);
		assertEquals(money - PrettyStage.PURCHASE_COST, stage.getMoney());

		stage.facilityOnClick(facility);
		// Once a user is inside the facility, confirming is charged PURCHASE_COST again, so money
		// ends two costs below its starting value.
		new EnjoyPrettyFacilityUser(1, CGPoint.make(0, 0)).enterFacility(facility, 0);
		stage.purchaseOKCallBack();
		assertEquals(money - 2 * PrettyStage.PURCHASE_COST, stage.getMoney());
	}

	@Test
	public void scorePauseResumeAndQuit() throws Exception {
		EnjoyPrettyStage stage = startStage();
		// setScore must return the score it sets.
		assertEquals(5, stage.setScore(5), DELTA);
		assertEquals(5, stage.getScore(), DELTA);
		// A stage that has just started already runs the billing timer; pause must stop it and
		// resume must start it again.
		assertNotNull(billingTimer());
		stage.pauseGame();
		assertNull(billingTimer());
		stage.resumeGame();
		assertNotNull(billingTimer());

		stage.addMoney(12);
		// Quitting must stop the timer and write the stage's money, including the added 12, into
		// the current profile. It must also clear getStage and bring back the main menu, which the
		// start button's presence shows.
		stage.quitGame();
		assertNull(billingTimer());
		assertEquals(stage.getMoney(), DCProfileManager.sharedManager().getCurrentProfile().money);
		assertNull(activity.getStage());
		assertNotNull(activity.findViewById(R.id.enjoyit_button_start));
	}
}
