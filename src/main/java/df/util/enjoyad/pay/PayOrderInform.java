/*
 * Describes one payment order (index, introduction text, amount, screen type) and decides which
 * payment SDKs can serve it. Per-SDK settings are looked up by enum constant name, either from the
 * order's Intent extras or from the app's manifest meta-data through ManifestUtil. When the
 * ENJOYIT_PAY_TOKEN meta-data names an SDK, its enable check returns true without testing that
 * SDK's keys. getPaySdkCount adds up these checks, and getChannelVersionName builds an
 * underscore-joined label.
 */
package df.util.enjoyad.pay;

import android.content.Context;
import android.content.Intent;

import df.util.Util;
import df.util.android.LogUtil;
import df.util.android.ManifestUtil;
import df.util.type.StringUtil;

public class PayOrderInform {
	private static final String TAG = Util.toTAG(PayOrderInform.class);
	public static enum EScreenType {
		e_full,
		e_dlg_not_full
	};

	/**
	 * Each constant's name() is the literal key looked up in the Intent extras or manifest
	 * meta-data, so renaming a constant changes the key that must be supplied.
	 */
	public static enum ESpParamKey {
		ENJOYIT_PAY_TOKEN,
		SGT_GOODS_NAME_STR, // sms_goodname 商品名称
		SGT_INTRODUCE_STR, // sms_desc 计费点内容
		WPAY_APP_CODE_STR, // app_code appCode支付计费Key
		WPAY_CHANNEL_CODE_STR, // channel_code 渠道代码channelCode支付计费Key,渠道号
		WIIPAY_APP_ID, // app_id
		WIIPAY_CHANNEL_CODE, // channel_code
		WPAY_PAY_CODE_STR, // pay_code A,B,C,etc..
		APPJOY_APPKEY_NULL,
		APPJOY_CHANNEL_NULL,
		APPJOY_SECRET_KEY_NULL,
		APPJOY_PRODUCT_NAME_STR, // 计费产品名称
		APPJOY_FEE_TYPE_INT, // 0, 1, 2, 3 or 4
		QPAY_APPID_NULL, // qpay open appid
		QPAY_APPKEY_NULL, // qpay open appkey
		QPAY_LEASE_PAYCODE, // 租赁：付费码
		HONGFANQIE_APPID_NULL,
		HAONGFANQIE_APPKEY_NULL,
	};

	/**
	 * Constant names are compared case-insensitively with the ENJOYIT_PAY_TOKEN meta-data value,
	 * so renaming one changes which manifest value selects it.
	 */
	public static enum EEnjoyitPayToken {
		sgt,
		wiipay,
		yiwa,
		yiwapush,
		appjoy,
		qpay,
		hongfanqie,
	};

	/**
	 * Leaves e_screen_type at its field default, e_dlg_not_full.
	 */
	public PayOrderInform(String strPayIndex, String strPayIntroduce, double dPayValue, Intent spParam) {
		this.mPayIndex = strPayIndex;
		this.mPayIntroduce = strPayIntroduce;
		this.mPayValue = dPayValue;
		this.spParamContainer = spParam;
		this.eResult = EPayResultStatus.E_INIT;
	}
	/**
	 * Same as the four-argument constructor, but sets the screen type to the given value.
	 */
	public PayOrderInform(String strPayIndex, String strPayIntroduce, double dPayValue, Intent spParam, EScreenType eScreenType) {
		this.mPayIndex = strPayIndex;
		this.mPayIntroduce = strPayIntroduce;
		this.mPayValue = dPayValue;
		this.spParamContainer = spParam;
		this.eResult = EPayResultStatus.E_INIT;
		this.e_screen_type = eScreenType;
	}

	/**
	 * Returns null when there is no container or the extra is absent, so callers test it with
	 * StringUtil.empty.
	 */
	protected final String getStringValue(ESpParamKey eSpParam) {
		String strValue = null;
		if (null != spParamContainer) {
			strValue = spParamContainer.getStringExtra(eSpParam.name());
		}
		return strValue;
	}
	/**
	 * Gives 0 both when the extra is missing and when it is really 0; the two cases cannot be told
	 * apart.
	 */
	protected final double getDoubleValue(ESpParamKey eSpParam) {
		double dValue = 0;
		if (null != spParamContainer) {
			dValue = spParamContainer.getDoubleExtra(eSpParam.name(), 0);
		}
		return dValue;
	}
	protected final int getIntValue(ESpParamKey eSpParam) {
		int iValue = 0;
		if (null != spParamContainer) {
			iValue = spParamContainer.getIntExtra(eSpParam.name(), 0);
		}
		return iValue;
	}

	// Compares the ENJOYIT_PAY_TOKEN manifest meta-data with the wanted token, ignoring case
	private static boolean isPayToken(Context context, EEnjoyitPayToken eWantToken) {
		String strToken = ManifestUtil.getMetadata(context, ESpParamKey.ENJOYIT_PAY_TOKEN.name(), "");
		return StringUtil.equalsIgnoreCase(strToken, eWantToken.name());
	}

	/**
	 * A zero or negative amount disables this path even when both strings are set.
	 */
	protected boolean isDyEnable() {
		if(!StringUtil.empty(mPayIndex)
		&&!StringUtil.empty(mPayIntroduce)
		&&(0 < mPayValue)) {
			return true;
		}
		return false;
	}
	/**
	 * Takes the goods name and description from the Intent but the amount from the order itself.
	 */
	protected boolean isSgtEnable() {
		String sms_goodsname = getStringValue(ESpParamKey.SGT_GOODS_NAME_STR);
		String sms_desc = getStringValue(ESpParamKey.SGT_INTRODUCE_STR);
		if(!StringUtil.empty(sms_goodsname)
		&&!StringUtil.empty(sms_desc)
		&&(0 < mPayValue)) {
			return true;
		}
		return false;
	}
	/**
	 * A wiipay token returns true at once; otherwise app id and channel come from the manifest and
	 * the pay code comes from the Intent, and all three must be non-empty.
	 */
	protected boolean isWpayEnable(Context context) {
		boolean bEnable = true;
		if(!isPayToken(context, EEnjoyitPayToken.wiipay)) {
			String app_id = ManifestUtil.getMetadata(context, ESpParamKey.WIIPAY_APP_ID.name(), "");
			String channel_code = ManifestUtil.getMetadata(context, ESpParamKey.WIIPAY_CHANNEL_CODE.name(), "");
			String wiipay_code = getStringValue(ESpParamKey.WPAY_PAY_CODE_STR);
			bEnable = !StringUtil.empty(app_id)
					&&!StringUtil.empty(channel_code)
					&&!StringUtil.empty(wiipay_code);
		}
		return bEnable;
	}
	/**
	 * A yiwapush token also counts as yiwa, so yiwapush turns on both checks.
	 */
	protected static boolean isYiwaEnable(Context context) {
		return isPayToken(context, EEnjoyitPayToken.yiwa) || isPayToken(context, EEnjoyitPayToken.yiwapush);
	}
	protected static boolean isYiwaPushEnable(Context context) {
		return isPayToken(context, EEnjoyitPayToken.yiwapush);
	}
	/**
	 * A missing fee type extra reads as 0, which passes the range check; a fee type of 5 makes the
	 * result false.
	 */
	protected boolean isAppjoyEnable(Context context) {
		boolean bEnable = true;
		if(!isPayToken(context, EEnjoyitPayToken.appjoy)) {
			String strAppKey = ManifestUtil.getMetadata(context, ESpParamKey.APPJOY_APPKEY_NULL.name(), "");
			String strCID = ManifestUtil.getMetadata(context, ESpParamKey.APPJOY_CHANNEL_NULL.name(), "");
			String strSecretKey = ManifestUtil.getMetadata(context, ESpParamKey.APPJOY_SECRET_KEY_NULL.name(), "");
			String strProductName = getStringValue(ESpParamKey.APPJOY_PRODUCT_NAME_STR);
			int iFeeType = getIntValue(ESpParamKey.APPJOY_FEE_TYPE_INT);
			bEnable = !StringUtil.empty(strAppKey)
					&&!StringUtil.empty(strCID)
					&&((iFeeType == 0) || (1 == iFeeType) || (2 == iFeeType) || (3 == iFeeType) || (4 == iFeeType))
					&&!StringUtil.empty(strSecretKey)
					&&!StringUtil.empty(strProductName);
		}
		return bEnable;
	}
	protected static boolean isQPayEnable(Context context) {
		boolean bEnable = true;
		if(!isPayToken(context, EEnjoyitPayToken.qpay)) {
			String strAppKey = ManifestUtil.getMetadata(context, ESpParamKey.QPAY_APPID_NULL.name(), "");
			String strSecretKey = ManifestUtil.getMetadata(context, ESpParamKey.QPAY_APPKEY_NULL.name(), "");
			bEnable = !StringUtil.empty(strAppKey) && !StringUtil.empty(strSecretKey);
		}
		return bEnable;
	}
	protected static boolean isHongfanqieEnable(Context context) {
		boolean bEnable = true;
		if(!isPayToken(context, EEnjoyitPayToken.hongfanqie)) {
			String hf_appID = ManifestUtil.getMetadata(context, ESpParamKey.HONGFANQIE_APPID_NULL.name(), "");
			String hf_appkey = ManifestUtil.getMetadata(context, ESpParamKey.HAONGFANQIE_APPKEY_NULL.name(), "");
			// The app key itself is kept out of the log; only whether it is set is printed.
			LogUtil.i(TAG, "haitag isHongfanqieEnable appID " + hf_appID + ", appkey " + (StringUtil.empty(hf_appkey) ? "empty" : "set"));
			bEnable = !StringUtil.empty(hf_appID) && !StringUtil.empty(hf_appkey);
		}
		return bEnable;
	}

	/**
	 * Example: token "yiwa", goods name and description extras set, amount 6.0, no other meta-data
	 * gives sgt 1 and yiwa 1. Wiipay is skipped because yiwa is on, and appjoy, qpay and
	 * hongfanqie each lack keys, so the count is 2.
	 */
	protected final int getPaySdkCount(Context context) {
		int iCount = 0;
		if (isSgtEnable()) ++iCount;
		if (isYiwaEnable(context)) ++iCount;
		// wiipay only counts when yiwa is not in use
		if (isWpayEnable(context) && !isYiwaEnable(context)) ++iCount;
		if (isAppjoyEnable(context)) ++ iCount;
		if (isQPayEnable(context)) ++iCount;
		if (isHongfanqieEnable(context)) ++iCount;
		return iCount;
	}

	/**
	 * Example: ("p","g","s","c","1") gives "dy_p_g_s_c_1". StringBuilder appends a null argument
	 * as the text "null".
	 */
	public static final String getChannelVersionName(
			String strProductName,
			String strGameName,
			String strSPName,
			String strChannel,
			String strVersion
			){
		StringBuilder builder = new StringBuilder();
		builder.append("dy_");
		builder.append(strProductName);
		builder.append("_");
		builder.append(strGameName);
		builder.append("_");
		builder.append(strSPName);
		builder.append("_");
		builder.append(strChannel);
		builder.append("_");
		builder.append(strVersion);
		return builder.toString();
	}

	protected String mPayIndex;
	protected String mPayIntroduce;
	protected double mPayValue;
	/**
	 * Null is allowed; every getter then falls back to null or 0.
	 */
	protected Intent spParamContainer = null;
	/**
	 * Set to E_INIT by both constructors.
	 */
	protected EPayResultStatus eResult;
	protected EScreenType e_screen_type = EScreenType.e_dlg_not_full;
}
