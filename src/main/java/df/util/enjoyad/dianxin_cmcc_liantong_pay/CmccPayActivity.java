/*
 * Bridges the GameInterface billing SDK to IPayCallback: the SDK's integer result code becomes an
 * EPayStatus and callback calls. init passes an activity to the SDK's initializeApp, and
 * checkPayCmcc starts one billing.
 */
package df.util.enjoyad.dianxin_cmcc_liantong_pay;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

/**
 * Glue to the CMCC game billing SDK (GameInterface). Both calls are static.
 */
public class CmccPayActivity {

	public static void init(Activity activity) {
		GameInterface.initializeApp(activity);
	}

	/**
	 * Asks the SDK to bill feeCode and hands its answer on, then calls onFinish.
	 */
	public static void checkPayCmcc(Activity activity, String feeCode, boolean isRepeat, final IPayCallback cb) {
		GameInterface.doBilling(activity, isRepeat, feeCode, new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex) {
				EPayStatus status;
				// Any code other than success or cancel, unknown ones included, counts as E_FAIL.
				if (GameInterface.BILLING_SUCCESS == resultCode) {
					status = EPayStatus.E_SUCCESS;
					cb.onSuccess(billingIndex);
				} else if (GameInterface.BILLING_CANCELLED == resultCode) {
					status = EPayStatus.E_CANCEL;
					cb.onCancel(billingIndex);
				} else {
					status = EPayStatus.E_FAIL;
					cb.onFail(status, billingIndex);
				}
				// Runs after the outcome callback on every path, so onFinish always follows
				// exactly one of the other three.
				cb.onFinish(status, billingIndex);
			}
		});
	}
}
