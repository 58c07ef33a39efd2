/*
 * Holds only E_INIT, the status a new PayOrderInform order starts with.
 */
package df.util.enjoyad.pay;

/**
 * 支付結果的狀態
 */
public enum EPayResultStatus {
	E_INIT,
}
