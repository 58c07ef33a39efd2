/*
 * A stage that sends staff and facility upgrades through EnjoyLongmenpiePay instead of in-game
 * money, and ties its time billing task to the game's pause, resume and quit cycle. A click on an
 * upgradable staff member or facility first gets the parent stage's handling. It then rewires the
 * purchase view's OK button on the UI thread so the button calls the pay code. purchaseOKCallBack
 * applies the upgrade itself for those same cases. Other objects and purchases fall through to the
 * parent stage.
 */
package df.util.enjoysrc;

import android.util.Log;
import android.view.View;

import dy.android.at.longmenpie.engine.dcgraphicengine.DCGraphicEngine;
import dy.android.at.longmenpie.engine.dcgraphicengine.DCSprite;
import dy.android.at.longmenpie.engine.dcgt.PROGRAM_STATE;
import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameObject;
import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameUnit;
import dy.android.at.longmenpie.engine.prettytemplate.FACILITY_STATE;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyFacility;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyObstacle;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyStaff;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyStage;
import dy.android.at.longmenpie.qxkz.R;

/**
 * 舞台
 * 
 */
public class EnjoyPrettyStage extends PrettyStage {

	private static final String TAG = EnjoyPrettyStage.class.getName();

	@Override
	public void staffOnClick(PrettyStaff staff) {
		super.staffOnClick(staff);
		// Level 0 staff keep the parent's default purchase flow; only staff that already have a
		// level get the paid upgrade path.
		if (staff.getLevel() != 0) {
			Log.d(TAG, "staffOnClick enjoy ...");
			// The view changes are posted so they run on the thread that owns the controller's
			// views. The cost label and money icon are hidden because this purchase is not paid
			// with game money.
			stageViewController.post(new Runnable() {
				public void run() {
					stageViewController.mPurchaseOKButton.setEnabled(true);
					stageViewController.getRootViewController().findViewById(R.id.ui_purchase_cost_label)
							.setVisibility(View.GONE);
					stageViewController.getRootViewController().findViewById(R.id.ui_purchase_money_icon)
							.setVisibility(View.GONE);
					// Replacing the listener takes this selection off the default purchase route:
					// OK now closes the purchase view and hands the stage to upgradeWaiter.
					stageViewController.mPurchaseOKButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (stageViewController != null)
								stageViewController.hidePurchaseView();
							EnjoyLongmenpiePay.upgradeWaiter(EnjoyPrettyStage.this);
						}
					});
				}
			});
		}
	}

	@Override
	public void facilityOnClick(PrettyFacility facility) {
		super.facilityOnClick(facility);
		// Only a facility that is showing its upgrade option gets the paid flow. It mirrors
		// staffOnClick, with upgradeTable as the target.
		if(facility.getFacilityState()==FACILITY_STATE.FACILITY_SHOWING_UPGRADE){
			stageViewController.post(new Runnable() {
				public void run() {
					stageViewController.mPurchaseOKButton.setEnabled(true);
					stageViewController.getRootViewController().findViewById(R.id.ui_purchase_cost_label)
							.setVisibility(View.GONE);
					stageViewController.getRootViewController().findViewById(R.id.ui_purchase_money_icon)
							.setVisibility(View.GONE);
					stageViewController.mPurchaseOKButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (stageViewController != null)
								stageViewController.hidePurchaseView();
							EnjoyLongmenpiePay.upgradeTable(EnjoyPrettyStage.this);
						}
					});
				}
			});
		}
	}
	// On PurchaseOK Button Pressed

	@Override
	public void purchaseOKCallBack() {
		// If selectedObject is null or of any other type, none of the flags is set and the
		// callback does nothing.
		boolean flagIsFacility = (selectedObject instanceof PrettyFacility);
		boolean flagIsStaff = (selectedObject instanceof PrettyStaff);
		boolean flagIsObstacle = (selectedObject instanceof PrettyObstacle);
		if (flagIsFacility) {
			//如果是处于升级状态的Facility对象，则不采用PrettyStage中的默认处理方法
			if ( ((PrettyFacility) selectedObject).getFacilityState() == FACILITY_STATE.FACILITY_SHOWING_UPGRADE )
			{
				// The selection is cleared after the upgrade, so a second call finds no flag set
				// and upgrades nothing again.
				PrettyFacility facilityAfterUpgrade = facilityUpgrade((PrettyFacility) selectedObject);
				facilityAfterUpgrade.showFacilityUpgrade();
				selectedObject = null;
			}
			else{
				super.purchaseOKCallBack();
		
			}
		} else if (flagIsStaff) {
			// Same split as staffOnClick: level 0 uses the parent flow, while any other level is
			// upgraded and shown here.
			if (((PrettyStaff) selectedObject).getLevel() != 0) {
				PrettyStaff staffAfterUpgrade = staffUpgrade((PrettyStaff) selectedObject);
				staffAfterUpgrade.showUpgrade();
				selectedObject = null;
			} else
				super.purchaseOKCallBack();
		} else if (flagIsObstacle) {
			super.purchaseOKCallBack();
		}
	}

	@Override
	public int addMoney(int delta) {
		return super.addMoney(delta);
	}

	@Override
	public void displayStageObject(GameObject obj) {
		DCSprite sprite = obj.sprite();
		// Sprites with a file name are scaled unevenly, 0.7 across and 0.6 up. With an image scale
		// width of 1.5 that gives 1.05 by 0.9. The sprite is added to the shared graphics layer
		// before its z order is set.
		if (sprite.filename() != null) {
			sprite.setScaleX(GameUnit.getImageScale().width * 0.7f);
			sprite.setScaleY(GameUnit.getImageScale().width * 0.6f);
		}
		Log.d(TAG, "file name = " + sprite.filename());
		DCGraphicEngine.sharedManager().layer().addChild(sprite);
		updateObjectZ(obj);
	}

	@Override
	public float setScore(float score) {
		return super.setScore(score);
	}

	@Override
	public int setMoney(int money) {
		return super.setMoney(money);
	}

	@Override
	public void pauseGame() {
		super.pauseGame();
	}

	@Override
	public void pauseGameWithAnimation(boolean animation) {
		Log.d(TAG, "pauseGameWithAnimation ...");
		Log.d(TAG, "pauseGame ...");
		// The time billing task is stopped here and started again in resumeGame, so it is off
		// while the game is paused.
		EnjoyLongmenpiePay.stopTimeBillingTask();
		super.pauseGameWithAnimation(animation);
	}

	@Override
	public void resumeGame() {
		Log.d(TAG, "resumeGame ... ");
		EnjoyLongmenpiePay.timeBillingTask();
		super.resumeGame();
	}
	
	@Override
	public void quitGame() {
		Log.d(TAG, "quitGame ... ");
		// Billing stops and signals are removed before the stage data is saved to the profile. The
		// controller is dismissed last, back to the main menu. The parent quitGame is not called.
		EnjoyLongmenpiePay.stopTimeBillingTask();
		removeAllSignal();
		saveStageAllDataToProfile();
		if (stageViewController != null)
			stageViewController.dismissAndBackToProgramState(PROGRAM_STATE.PROGRAM_MAINMENU_STATE);
	}
}
