/*
 * Stand-in for the game engine's PrettyStage (the game and its engine are not in the tree): the
 * stage's objects, money and score, the selection that the purchase view buys, and pausing.
 * The engine's own purchase charges PURCHASE_COST in game money and upgrades the selection.
 */
package dy.android.at.longmenpie.engine.prettytemplate;

import dy.android.at.longmenpie.engine.dcgraphicengine.DCGraphicEngine;
import dy.android.at.longmenpie.engine.dcgt.PROGRAM_STATE;
import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameObject;
import dy.android.at.longmenpie.engine.dcgt.stage.CCStageMenuBar;
import dy.android.at.longmenpie.engine.dcgt.stage.StageViewController;
import dy.android.at.longmenpie.engine.dcgt.storage.dcprofile.DCProfile;
import dy.android.at.longmenpie.engine.dcgt.storage.dcprofile.DCProfileManager;

import java.util.ArrayList;
import java.util.List;

public class PrettyStage {
	public static final int PURCHASE_COST = 100;

	public StageViewController stageViewController;
	public CCStageMenuBar menuBar;
	protected GameObject selectedObject;
	private final List<GameObject> stageObjects = new ArrayList<GameObject>();
	private int money;
	private float score;

	public void addStageObject(GameObject obj) {
		stageObjects.add(obj);
		displayStageObject(obj);
	}

	public List<GameObject> getStageObjects() {
		return stageObjects;
	}

	public GameObject getSelectedObject() {
		return selectedObject;
	}

	public void staffOnClick(PrettyStaff staff) {
		selectedObject = staff;
		stageViewController.showPurchaseView(PURCHASE_COST);
	}

	public void facilityOnClick(PrettyFacility facility) {
		selectedObject = facility;
		facility.showFacilityUpgrade();
		stageViewController.showPurchaseView(PURCHASE_COST);
	}

	public void purchaseOKCallBack() {
		if (selectedObject instanceof PrettyStaff) {
			staffUpgrade((PrettyStaff) selectedObject);
		} else if (selectedObject instanceof PrettyFacility) {
			facilityUpgrade((PrettyFacility) selectedObject);
		}
		addMoney(-PURCHASE_COST);
		selectedObject = null;
	}

	public PrettyStaff staffUpgrade(PrettyStaff staff) {
		staff.level++;
		return staff;
	}

	public PrettyFacility facilityUpgrade(PrettyFacility facility) {
		facility.level++;
		return facility;
	}

	public int addMoney(int delta) {
		money += delta;
		return money;
	}

	public int setMoney(int money) {
		this.money = money;
		return money;
	}

	public int getMoney() {
		return money;
	}

	public float setScore(float score) {
		this.score = score;
		return score;
	}

	public float getScore() {
		return score;
	}

	public void displayStageObject(GameObject obj) {
		DCGraphicEngine.sharedManager().layer().addChild(obj.sprite());
		updateObjectZ(obj);
	}

	/** Orders the object among the others; the stand-in draws nothing, so it keeps the order. */
	public void updateObjectZ(GameObject obj) {
	}

	public void pauseGame() {
		pauseGameWithAnimation(false);
	}

	/** The stand-in runs no game loop, so there is nothing to stop. */
	public void pauseGameWithAnimation(boolean animation) {
	}

	/** The stand-in runs no game loop, so there is nothing to start. */
	public void resumeGame() {
	}

	/** The stand-in sends no signals, so there are none to remove. */
	public void removeAllSignal() {
	}

	public void saveStageAllDataToProfile() {
		DCProfile profile = DCProfileManager.sharedManager().getCurrentProfile();
		profile.money = money;
		DCProfileManager.sharedManager().saveAllProfiles();
	}

	public void quitGame() {
		removeAllSignal();
		saveStageAllDataToProfile();
		stageViewController.dismissAndBackToProgramState(PROGRAM_STATE.PROGRAM_MAINMENU_STATE);
	}
}
