/*
 * Static helpers shared by the game: the first-resume flag, the coin balance, a default profile,
 * button wiring, quitting and a shop dialog. initContext must supply mContext before the money
 * methods run; they read and write the GAME_MONEY preference, with 300 as the starting balance.
 * updateMoney keeps the stored balance and the stage set by setPrettyStage in step. The shop
 * dialog is created through mHandler, so showShopView can be called from any thread while the
 * dialog is built on the handler's thread.
 */
package df.util.enjoysrc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import df.util.android.PreferenceUtil;

import dy.android.at.longmenpie.engine.dcgt.storage.dcprofile.DCProfile;
import dy.android.at.longmenpie.engine.dcgt.storage.dcprofile.DCProfileManager;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyStage;
import dy.android.at.longmenpie.engine.sound.SoundEngine;
import dy.android.at.longmenpie.qxkz.R;

import org.cocos2d.nodes.CCDirector;

public class EnjoyLongmenpieUtil {

	private static final String TAG = EnjoyLongmenpieUtil.class.getName();
	
	public static boolean isTimeBilling = false;
	
	private static Context mContext = null;
	private static EnjoyPrettyStage mPrettyStage = null;

	public static boolean isNeedTimeBilling = false;
	
	private static long freeSavedSecond = 0;
	private static long freePlayingSecond = 0;
	private static boolean isPayingOfBuyGame = false;
	
	private static final String FEEKEY_BUY_MONEY_3000 = "feekey_buy_money_3000";
	private static final String FEEKEY_BUY_MONEY_8000 = "feekey_buy_money_8000";
	private static final String FEEKEY_TIME = "feekey_time";
	public static final String KEY_GAME = "key_game";
	public static final String IS_FIRST_RESUME_EVERY_ENTER = "is_first_resume_every_enter";
	public static final String IS_UNLOCK_TIME_LIMIT = "is_unlock_time_limit";
	public static final String KEY_SECOND_PLAYED = "key_second_played";
	public static final String GAME_MONEY = "game_money";
	private static final int INIT_GAME_MONEY = 300;
	
	/**
	 * Returns true when nothing has been saved yet; EnjoyLongmenpiePay.exitGame sets the flag back
	 * to true on exit.
	 */
	public static boolean isFirstResumeEveryEnter(Context context) {
		return PreferenceUtil.readRecord(context, IS_FIRST_RESUME_EVERY_ENTER, true);
	}
	
	public static void setFirstResumeEveryEnter(Context context, boolean flag) {
		PreferenceUtil.saveRecord(context, IS_FIRST_RESUME_EVERY_ENTER, flag);
	}

	/**
	 * 初始化Context
	 */
	public static void initContext(Context context) {
		mContext = context;
	}
	
	public static void setPrettyStage(PrettyStage prettyStage) {
		// The cast throws ClassCastException unless the stage is an EnjoyPrettyStage.
		mPrettyStage = (EnjoyPrettyStage)prettyStage;
	}
	
	public static void getMoreMoney(Button getMoreMoneyButton) {

		getMoreMoneyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundEngine.sharedManager().playSoundEffect("click.wav");
				// The shop opens over the cocos2d director's Activity, not the button's context.
				showShopView(CCDirector.sharedDirector().getActivity());
			}
		});
	}
	
	/**
	 * The stage is cleared and the billing timer stopped only if the stage's quitGame does not
	 * throw; if it throws, the exception is printed and both are left as they were. Any shop
	 * dialog that is showing is dismissed either way.
	 */
	public static void quitGame() {
		if (mPrettyStage != null) {
			try {
				mPrettyStage.quitGame();
				mPrettyStage = null;
				EnjoyLongmenpiePay.stopTimeBillingTask();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public static int getInitGameMoney() {
		return INIT_GAME_MONEY;
	}
	
	public static int getGameMoney() {
		// With no saved value, the balance starts at INIT_GAME_MONEY (300).
		int money = PreferenceUtil.readRecord(mContext, GAME_MONEY, INIT_GAME_MONEY);
		Log.d(TAG, "getGameMoney money = " + money);
		return money;
	}
	
	public static void saveMoney(int money) {
		PreferenceUtil.saveRecord(mContext, GAME_MONEY, money);
	}
	
	/**
	 * Reads, adds and writes the stored balance: with nothing saved, addMoney(50) stores 350, and
	 * a negative amount subtracts.
	 */
	public static void addMoney(int addMoney) {
		int money = PreferenceUtil.readRecord(mContext, GAME_MONEY, INIT_GAME_MONEY);
		money += addMoney;
		Log.d(TAG, "addMoney money = " + money);
		PreferenceUtil.saveRecord(mContext, GAME_MONEY, money);
	}
	
	/**
	 * Storage is updated first, then the live stage if one is set; with no stage, only storage
	 * changes.
	 */
	public static void updateMoney(int addMoney) {
		addMoney(addMoney);
		if (mPrettyStage != null) {
			mPrettyStage.addMoney(addMoney);
		}
	}
	
	/**
	 * Runs only when there is no current profile. It creates one, saves all profiles, makes the
	 * new one current, and sends the change notification if the index took effect.
	 */
	public static void setDefaultProfile() {
		if (DCProfileManager.sharedManager().getCurrentProfile() == null) {
			DCProfile profile = DCProfileManager.sharedManager().createProfile();
			profile.name = "DOOYO";
			profile.setLastUpdatedDateNow();
			
			DCProfileManager.sharedManager().saveAllProfiles();
			DCProfileManager.sharedManager().setCurrentProfileIndex(profile.index);
			if (profile != null && profile.index == DCProfileManager.sharedManager().getCurrentProfileIndex()) {
				DCProfileManager.sharedManager().sendCurrentProfileDidChangeNotification();
			}
		}
	}

	/**
	 * The id is looked up under layout; that view must exist and be a Button, or the cast or the
	 * listener call fails.
	 */
	public static void loadButton(int resourceId, View layout, OnClickListener onClickListener) {
		Button button = (Button)layout.findViewById(resourceId);
		button.setOnClickListener(onClickListener);
	}
	// 商店对话框
	private static Activity currentActivity;
	/**
	 * Holds the most recent shop dialog, which quitGame dismisses if it is showing.
	 */
	private static Dialog dialog;
	/**
	 * Casts context to Activity, stores it, and defers building the dialog to mHandler with
	 * message code 0.
	 */
	public static void showShopView(Context context) {
		currentActivity = (Activity) context;
		Message msg = mHandler.obtainMessage();
		msg.what = 0;
		mHandler.sendMessage(msg);
	}
	
	private static void createShopView() {
		// Each call builds a new dialog and overwrites the field, so quitGame can reach only the
		// newest one.
		dialog = new Dialog(currentActivity, R.style.Theme_Enjoyit_Dialog2);
		dialog.setContentView(R.layout.enjoy_shop);
		setShopButtonsListener(dialog);
		dialog.show();
	}
	
	/**
	 * Views are looked up in the dialog's content, so setContentView must run first, as it does in
	 * createShopView.
	 */
	private  static void setShopButtonsListener(final Dialog dialog) {
		ImageButton closeImageButton = (ImageButton)dialog.findViewById(R.id.enjoyit_shop_close_button);
		closeImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
			
		ImageButton money3000Button = (ImageButton)dialog.findViewById(R.id.enjoy_shop_button_3000);
		money3000Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		ImageButton money8000Button = (ImageButton)dialog.findViewById(R.id.enjoy_shop_button_8000);
		money8000Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
            }
		});
	}
	
	/**
	 * Message code 0 builds and shows the shop; other codes are ignored.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 0:
				createShopView();
			default:
				break;
			}
		}
	};
}
