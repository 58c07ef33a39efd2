/*
 * Stand-in for the CMCC game billing SDK (GameInterface), which is not in the tree. It keeps the
 * SDK's music switch as a setting, shows the confirm-exit dialog, and answers every billing
 * request unpaid (failed) unless a test's own call to setBillingAnswer says otherwise.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {

	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAILED = 2;
	public static final int BILLING_CANCELLED = 3;

	private static Activity initializedActivity;
	private static int billingAnswer = BILLING_FAILED;
	private static String lastBillingIndex;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex);
	}

	public static void initializeApp(Activity activity) {
		initializedActivity = activity;
	}

	/** The activity the SDK was last initialised with, or null before initializeApp. */
	public static Activity getInitializedActivity() {
		return initializedActivity;
	}

	/** The SDK's music switch: the system property cmgame.music, on unless set to false. */
	public static boolean isMusicEnabled() {
		return Boolean.parseBoolean(System.getProperty("cmgame.music", "true"));
	}

	/** For tests only: the answer that billing requests get from now on. */
	public static void setBillingAnswer(int resultCode) {
		billingAnswer = resultCode;
	}

	/** The billing index of the last request, or null. */
	public static String getLastBillingIndex() {
		return lastBillingIndex;
	}

	/**
	 * Bills billingIndex and answers on the main thread. Without initializeApp the answer is a
	 * failure.
	 */
	public static void doBilling(Activity activity, boolean isRepeated, final String billingIndex,
			final IPayCallback callback) {
		lastBillingIndex = billingIndex;
		final int answer = (null == initializedActivity) ? BILLING_FAILED : billingAnswer;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(answer, billingIndex);
			}
		});
	}

	/** Shows the confirm-exit dialog; its two buttons call the callback. */
	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
