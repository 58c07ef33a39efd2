/*
 * Plays billing paths through the game: upgrading a waiter or a table only after the billing
 * answer is success, the free-time limit that blocks starting until paid, the stored game money,
 * and the shop dialog.
 */
package df.util.enjoysrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import df.util.android.PreferenceUtil;

import dy.android.at.longmenpie.engine.prettytemplate.FACILITY_STATE;
import dy.android.at.longmenpie.engine.sound.SoundEngine;
import dy.android.at.longmenpie.qxkz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BillingTest extends GameTestBase {

	/**
	 * Opens the app and clicks start, leaving a running stage to act on.
	 */
	private EnjoyPrettyStage startStage() {
		startApp();
		click(R.id.enjoyit_button_start);
		return (EnjoyPrettyStage) activity.getStage();
	}

	/**
	 * Billed purchases hide the cost label and the money icon of the purchase view.
	 */
	private void assertPurchaseViewReplaced() {
		assertEquals(View.GONE, activity.findViewById(R.id.ui_purchase_cost_label).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ui_purchase_money_icon).getVisibility());
	}

	@Test
	public void upgradingAWaiterBillsFeeCode001AndUpgradesOnlyWhenPaid() {
		EnjoyPrettyStage stage = startStage();
		EnjoyPrettyStaff staff = (EnjoyPrettyStaff) stage.getStageObjects().get(0);
		int money = stage.getMoney();

		stage.staffOnClick(staff);
		idle();
		assertPurchaseViewReplaced();
		click(R.id.ui_purchase_ok_button);
		assertEquals("001", GameInterface.getLastBillingIndex());
		assertEquals(View.GONE, activity.findViewById(R.id.ui_purchase_view).getVisibility());
		// With the billing answer left at its starting value, the upgrade does not happen; the
		// purchase view still closes.
		assertEquals(1, staff.getLevel());

		GameInterface.setBillingAnswer(GameInterface.BILLING_SUCCESS);
		stage.staffOnClick(staff);
		idle();
		click(R.id.ui_purchase_ok_button);
		assertEquals(2, staff.getLevel());
		// The upgrade is paid by billing, so game money stays the same.
		assertEquals(money, stage.getMoney());
	}

	@Test
	public void upgradingATableBillsFeeCode002AndUpgradesOnlyWhenPaid() {
		EnjoyPrettyStage stage = startStage();
		EnjoyPrettyFacility table = (EnjoyPrettyFacility) stage.getStageObjects().get(1);

		stage.facilityOnClick(table);
		idle();
		assertPurchaseViewReplaced();
		click(R.id.ui_purchase_ok_button);
		assertEquals("002", GameInterface.getLastBillingIndex());
		assertEquals(1, table.getLevel());

		GameInterface.setBillingAnswer(GameInterface.BILLING_SUCCESS);
		stage.facilityOnClick(table);
		idle();
		click(R.id.ui_purchase_ok_button);
		assertEquals(2, table.getLevel());
		// After a paid upgrade, the table shows its upgrade state.
		assertEquals(FACILITY_STATE.FACILITY_SHOWING_UPGRADE, table.getFacilityState());
	}

	@Test
	public void freePlayTimeUsedUpBillsAndBlocksStartUntilPaid() throws Exception {
		startApp();
		// Stores 300 * 1000 = 300000 ms of free play, enough for the next start to trigger time
		// billing.
		PreferenceUtil.saveRecord(activity, EnjoyLongmenpiePay.FILE_NAME_QXKZ, EnjoyLongmenpiePay.TOTAL_FREE_GAME_MILLIS, 300 * 1000);
		activity.findViewById(R.id.enjoyit_button_start).performClick();
		assertNotNull(activity.getStage());
		// The timer's first check runs at once on its own thread and posts the pay request.
		for (int i = 0; i < 100 && activity.getStage() != null; i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(EnjoyLongmenpiePay.getNeedTimeBilling());
		// Unpaid: the stage is quit and saved, and the main menu is back.
		assertEquals("000", GameInterface.getLastBillingIndex());
		assertNull(activity.getStage());
		assertNotNull(activity.findViewById(R.id.enjoyit_button_start));
		assertNull(billingTimer());

		GameInterface.setBillingAnswer(GameInterface.BILLING_CANCELLED);
		click(R.id.enjoyit_button_start);
		// A cancelled bill keeps the start blocked.
		assertNull(activity.getStage());
		assertTrue(EnjoyLongmenpiePay.getNeedTimeBilling());

		GameInterface.setBillingAnswer(GameInterface.BILLING_SUCCESS);
		click(R.id.enjoyit_button_start);
		// The paying click itself does not start a stage; it only clears the need flag and records
		// the payment.
		assertNull(activity.getStage());
		assertFalse(EnjoyLongmenpiePay.getNeedTimeBilling());
		assertTrue(PreferenceUtil.readRecord(activity, EnjoyLongmenpiePay.FILE_NAME_QXKZ, EnjoyLongmenpiePay.HAD_PAY_FOR_TIME_BILLING, false));

		click(R.id.enjoyit_button_start);
		assertNotNull(activity.getStage());
		// Once paid, the stage starts and no billing timer is set up.
		assertNull(billingTimer());
	}

	@Test
	public void moneyIsStoredAndShownOnTheStage() {
		startApp();
		assertEquals(300, EnjoyLongmenpieUtil.getGameMoney());
		EnjoyLongmenpieUtil.addMoney(50);
		// Money starts at 300 here, and addMoney(50) makes 350.
		assertEquals(350, EnjoyLongmenpieUtil.getGameMoney());

		click(R.id.enjoyit_button_start);
		assertEquals(350, activity.getStage().getMoney());
		EnjoyLongmenpieUtil.updateMoney(-20);
		assertEquals(330, EnjoyLongmenpieUtil.getGameMoney());
		// updateMoney(-20) takes 350 to 330, both in storage and on the running stage.
		assertEquals(330, activity.getStage().getMoney());
	}

	@Test
	public void getMoreMoneyOpensTheShopWhichClosesAndQuitDismisses() {
		EnjoyPrettyStage stage = startStage();
		SoundEngine.sharedManager().lastSoundEffect = null;
		stage.stageViewController.mGetMoreMoneyButton.performClick();
		idle();
		// The button plays click.wav; lastSoundEffect was cleared first, so only this click can
		// set it.
		assertEquals("click.wav", SoundEngine.sharedManager().lastSoundEffect);
		Dialog shop = ShadowDialog.getLatestDialog();
		assertTrue(shop.isShowing());
		assertEquals(R.style.Theme_Enjoyit_Dialog2, ((ContextThemeWrapper) shop.getContext()).getThemeResId());
		shop.findViewById(R.id.enjoyit_shop_close_button).performClick();
		assertFalse(shop.isShowing());

		stage.stageViewController.mGetMoreMoneyButton.performClick();
		idle();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.isShowing());
		EnjoyLongmenpieUtil.quitGame();
		assertFalse(again.isShowing());
		// quitGame also dismisses an open shop and leaves no stage.
		assertNull(activity.getStage());
	}
}
