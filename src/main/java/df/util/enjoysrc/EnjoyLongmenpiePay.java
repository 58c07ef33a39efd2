/*
 * Gates play behind a one-time charge once a free-play allowance runs out, and sells waiter and
 * table upgrades, all through checkPayCmcc. initBillingSdk must run first because it stores the
 * Activity that every preference read and payment call uses. timeBillingTask starts a Timer that
 * calls isNeedTimeBilling every 3 seconds, adding elapsed wall-clock time to a total kept in
 * preferences. When that total reaches 300 seconds, it sets a flag in preferences and posts a
 * message so mHandler starts the payment. Upgrade requests also go through mHandler, so every
 * payment call is made on the handler's thread.
 */
package df.util.enjoysrc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import df.util.android.PreferenceUtil;
import df.util.enjoyad.dianxin_cmcc_liantong_pay.CmccPayActivity;
import df.util.enjoyad.dianxin_cmcc_liantong_pay.EPayStatus;
import df.util.enjoyad.dianxin_cmcc_liantong_pay.IPayCallback;

import dy.android.at.longmenpie.engine.prettytemplate.PrettyStage;

import java.util.Timer;
import java.util.TimerTask;

public class EnjoyLongmenpiePay{

	private static Context mContext = null;
	
	private static PrettyStage mPrettyStage = null;
	private static final String TAG = EnjoyLongmenpiePay.class.getName();
	private static final int CODE_TIME_BILLING = 0;
	private static final int CODE_UPGRADE_WAITER_BILLING = 1;
	private static final int CODE_UPGRADE_TABLE_BILLING = 2;
	private static final String FEE_CODE_UPGRADE_WAITER = "001"; //001 :升级服务员
	private static final String FEE_CODE_UPGRADE_TABLE = "002";  //002 :升级桌子
	private static final String FEE_CODE_TIME_BILLING = "000"; // 000 :计时计费
	private static final int FREE_GAME_SECONDS = 300; //判断时间的秒数
	public static final String FILE_NAME_QXKZ = "file_name_qxkz";
	public static final String IS_NEED_TIME_BILLING = "is_need_time_billing"; // 是否需要时间计费
	public static final String HAD_PAY_FOR_TIME_BILLING = "had_pay_for_time_billing"; // 是否已经交过计时计费
	public static final String TOTAL_FREE_GAME_MILLIS = "total_free_game_millis"; // 保存总共玩过的时间
	/**
	 * Built without a Looper argument, so it binds to the Looper of the thread that first
	 * initializes this class; messages posted from the Timer thread are handled on that thread
	 * instead.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CODE_TIME_BILLING:
				// Time billing passes isRepeat false and upgrades pass true; what the flag changes
				// is decided inside checkPayCmcc.
				unlockTimeLimit(FEE_CODE_TIME_BILLING, false);
				break;
			case CODE_UPGRADE_WAITER_BILLING:
				upgradeBilling(FEE_CODE_UPGRADE_WAITER, true);
				break;
			case CODE_UPGRADE_TABLE_BILLING:
				upgradeBilling(FEE_CODE_UPGRADE_TABLE, true);
				break;
			default:
				break;
			}
			
		}
	};
	
	/**
	 * Call this before any other method here: mContext stays null until then and is cast to
	 * Activity for payments.
	 */
	public static void initBillingSdk(Activity activity) {
		mContext = activity;
		CmccPayActivity.init(activity);
	}
	
	/**
	 * On confirmation it sets the first-resume flag back to true, stops the billing timer and
	 * finishes the activity; cancelling does nothing.
	 */
	public static void exitGame(final Activity activity) {
		GameInterface.exit(activity, new GameInterface.GameExitCallback() {
			
			@Override
			public void onConfirmExit() {
				System.runFinalization();
				EnjoyLongmenpieUtil.setFirstResumeEveryEnter(activity, true);
				stopTimeBillingTask();
				activity.finish();
			}
			
			@Override
			public void onCancelExit() {
			}
		});
	}
	
	/**
	 * mPrettyStage is one shared field, so a later upgrade request replaces the stage that a
	 * pending success callback will notify.
	 */
	public static void upgradeWaiter(final PrettyStage prettyStage) {
		mPrettyStage = prettyStage;
		Message msg = mHandler.obtainMessage();
		msg.what = CODE_UPGRADE_WAITER_BILLING;
		mHandler.sendMessage(msg);
	}
	
	public static void upgradeTable(final PrettyStage prettyStage) {
		mPrettyStage = prettyStage; 
		Message msg = mHandler.obtainMessage();
		msg.what =  CODE_UPGRADE_TABLE_BILLING;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Only success changes the game, through purchaseOKCallBack on the stored stage; finish, fail
	 * and cancel do nothing.
	 */
	private static void upgradeBilling(String feeCode, boolean isRepeat) { 
		IPayCallback cb = new IPayCallback() {
			@Override
			public void onSuccess(final String orderId) {
				mPrettyStage.purchaseOKCallBack();
			}
			
			@Override
			public void onFinish(EPayStatus status, String orderId) {
			}
			
			@Override
			public void onFail(EPayStatus status, String orderId) {
			}
			
			@Override
			public void onCancel(String orderId) {
			}
		};
		CmccPayActivity.checkPayCmcc((Activity)mContext, feeCode, isRepeat, cb);
	}
	
	private static Timer timer = null;
	/**
	 * Starts a timer only if the charge is unpaid and no timer exists, so repeated calls do not
	 * stack timers. The task cancels itself once isNeedTimeBilling returns true, but the field
	 * stays non-null, so no new timer starts until stopTimeBillingTask clears it.
	 */
	public static void timeBillingTask() {
		
		boolean hadPayForTimeBilling = PreferenceUtil.readRecord(mContext, 
				FILE_NAME_QXKZ, HAD_PAY_FOR_TIME_BILLING, false);
		
		if (!hadPayForTimeBilling && timer == null) {
			timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					Log.d(TAG, "timeBillingTask ... ");
					boolean isNeed = isNeedTimeBilling();
					if (isNeed) {
						timer.cancel();
					}
				}
			};
			// The first run is immediate and only sets lastMillis, adding 0 ms; each later run
			// comes 3 × 1000 = 3000 ms apart.
			timer.schedule(task, 0, TIMER_TASK_SECOND_PERIOD * 1000);
		}
	}
	private static final int TIMER_TASK_SECOND_PERIOD = 3;
	
	/**
	 * Wall-clock start of the interval not yet added to the saved total; 0 means no interval is
	 * open, and stopTimeBillingTask resets it so time spent stopped is not counted.
	 */
	private static long lastMillis = 0;
	public static void stopTimeBillingTask() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			lastMillis = 0;
		}
	}
	
	/**
	 * Example: with 298,500 ms saved and ticks 3000 ms apart, the next tick stores 301,500 and
	 * returns false. The tick after that sees at least 300,000 (FREE_GAME_SECONDS * 1000), sets
	 * IS_NEED_TIME_BILLING, posts CODE_TIME_BILLING and returns true. Once the charge is paid,
	 * every call returns false.
	 */
	public static boolean isNeedTimeBilling() {
		boolean isNeedPay = false;
		if (lastMillis == 0) {
			lastMillis = System.currentTimeMillis();
		}
		
		boolean hadPayForTimeBilling = PreferenceUtil.readRecord(mContext, 
				FILE_NAME_QXKZ, HAD_PAY_FOR_TIME_BILLING, false);
		if (!hadPayForTimeBilling) {
			int totalFreeGameMillis = PreferenceUtil.readRecord(mContext, FILE_NAME_QXKZ, 
					TOTAL_FREE_GAME_MILLIS, 0);
			Log.d(TAG, "before totalFreeGameMillis = " + totalFreeGameMillis);
			// 免费时间已用完，开始计费
			if (totalFreeGameMillis >= FREE_GAME_SECONDS * 1000) {
				if (!hadPayForTimeBilling) {
					PreferenceUtil.saveRecord(mContext, FILE_NAME_QXKZ, IS_NEED_TIME_BILLING, true);
					Message msg = mHandler.obtainMessage();
					msg.what = CODE_TIME_BILLING;
					mHandler.sendMessage(msg);
				}
				isNeedPay = true;
			} else {
				long currentMillis = System.currentTimeMillis();
				// Time since the previous tick, cast to int: about 3000 in timer runs, and 0 on
				// the first call because lastMillis was just set.
				int period = (int) (currentMillis - lastMillis);
				totalFreeGameMillis += period;
				// Saved on every tick, so free time adds up across sessions.
				PreferenceUtil.saveRecord(mContext, FILE_NAME_QXKZ, TOTAL_FREE_GAME_MILLIS, totalFreeGameMillis);
				lastMillis = currentMillis;
			}
		}
		
		return isNeedPay;
	}
	
	/**
	 * Reads the stored flag, which isNeedTimeBilling sets and a successful unlock clears.
	 */
	public static boolean getNeedTimeBilling() {
		return PreferenceUtil.readRecord(mContext, FILE_NAME_QXKZ, IS_NEED_TIME_BILLING, false);
	}
	
	public static void resumeTest() {
		Log.d(TAG, "resume test ... ");
	}
	
	public static void quitTest() {
		Log.d(TAG, "quitGame test ... ");
	}
	
	public static void quitTest1() {
		Log.d(TAG, "quitGame1 test ... ");
	}
	
	public static void quitTest2() {
		Log.d(TAG, "quitGame2 test ... ");
	}
	
	/**
	 * On success it clears the need flag and records the charge as paid, so isNeedTimeBilling
	 * returns false and timeBillingTask starts no timer from then on; a failure or cancellation
	 * quits the game through EnjoyLongmenpieUtil.quitGame.
	 */
	public static void unlockTimeLimit(String feeCode, boolean isRepeat) {
		Log.d(TAG, "unlock time limit ...");
		IPayCallback cb = new IPayCallback() {
			
			@Override
			public void onSuccess(String orderId) {
				PreferenceUtil.saveRecord(mContext, FILE_NAME_QXKZ, IS_NEED_TIME_BILLING, false);
				PreferenceUtil.saveRecord(mContext, FILE_NAME_QXKZ, HAD_PAY_FOR_TIME_BILLING, true);
			}
			
			@Override
			public void onFinish(EPayStatus status, String orderId) {
			}
			
			@Override
			public void onFail(EPayStatus status, String orderId) {
				EnjoyLongmenpieUtil.quitGame();
			}
			
			@Override
			public void onCancel(String orderId) {
				EnjoyLongmenpieUtil.quitGame();
			}
		};
		CmccPayActivity.checkPayCmcc((Activity)mContext, feeCode, isRepeat, cb);
	}
	
}
