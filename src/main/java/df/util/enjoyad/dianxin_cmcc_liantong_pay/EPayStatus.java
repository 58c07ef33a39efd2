/*
 * CmccPayActivity maps every billing result code onto one of these.
 */
package df.util.enjoyad.dianxin_cmcc_liantong_pay;

/**
 * 計費請求的結束狀態
 */
public enum EPayStatus {
	E_SUCCESS,
	E_FAIL,
	E_CANCEL,
}
