/*
 * In CmccPayActivity, orderId carries the billing SDK's billingIndex string.
 */
package df.util.enjoyad.dianxin_cmcc_liantong_pay;

/**
 * The answer to one billing request: one of onSuccess, onFail or onCancel, then onFinish.
 */
public interface IPayCallback {

	void onSuccess(String orderId);

	void onFinish(EPayStatus status, String orderId);

	void onFail(EPayStatus status, String orderId);

	void onCancel(String orderId);
}
