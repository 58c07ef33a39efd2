/*
 * Exercises PayOrderInform: a new order's values and extras, which pay SDKs count as enabled from
 * application meta-data, the pay token and per-order extras, and how the channel version name is
 * built.
 */
package df.util.enjoyad.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayOrderInformTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Replaces the whole application meta-data bundle through Robolectric's shadow package
	 * manager, taking arguments as key, value pairs, so each call forgets the keys set before.
	 */
	private void setMetaData(String... keyValues) {
		Bundle metaData = new Bundle();
		for (int i = 0; i < keyValues.length; i += 2) {
			metaData.putString(keyValues[i], keyValues[i + 1]);
		}
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData = metaData;
	}

	@Test
	public void orderCarriesItsValuesAndStartsAtInit() {
		// Extras are keyed by ESpParamKey names; the order reads them back typed, as string, int
		// or double.
		Intent extras = new Intent().putExtra("SGT_GOODS_NAME_STR", "gold").putExtra("APPJOY_FEE_TYPE_INT", 3);
		PayOrderInform order = new PayOrderInform("001", "upgrade waiter", 2.0, extras);
		assertEquals(EPayResultStatus.E_INIT, order.eResult);
		assertEquals(PayOrderInform.EScreenType.e_dlg_not_full, order.e_screen_type);
		assertEquals("gold", order.getStringValue(PayOrderInform.ESpParamKey.SGT_GOODS_NAME_STR));
		assertEquals(3, order.getIntValue(PayOrderInform.ESpParamKey.APPJOY_FEE_TYPE_INT));
		// Enabled here with fee code "001" and price 2.0; a price of 0 or an empty code turns it
		// off below.
		assertTrue(order.isDyEnable());

		assertFalse(new PayOrderInform("001", "upgrade waiter", 0, null).isDyEnable());
		assertFalse(new PayOrderInform("", "upgrade waiter", 2.0, null).isDyEnable());
		PayOrderInform noExtras = new PayOrderInform(null, null, 1, null, PayOrderInform.EScreenType.e_full);
		assertEquals(null, noExtras.getStringValue(PayOrderInform.ESpParamKey.SGT_GOODS_NAME_STR));
		// With null extras, lookups give null for strings and 0 for numbers instead of throwing.
		assertEquals(0, noExtras.getDoubleValue(PayOrderInform.ESpParamKey.APPJOY_FEE_TYPE_INT), 0);
	}

	@Test
	public void tokenNamingAnSdkEnablesItWithoutKeys() {
		PayOrderInform order = new PayOrderInform("001", "upgrade", 2.0, new Intent());
		setMetaData("ENJOYIT_PAY_TOKEN", "WiiPay");
		// A pay token naming an SDK enables it even with no key entries; "yiwapush" enables both
		// the yiwa and the yiwa push checks.
		assertTrue(order.isWpayEnable(context));
		assertFalse(order.isAppjoyEnable(context));
		assertFalse(PayOrderInform.isYiwaEnable(context));

		setMetaData("ENJOYIT_PAY_TOKEN", "yiwapush");
		assertTrue(PayOrderInform.isYiwaEnable(context));
		assertTrue(PayOrderInform.isYiwaPushEnable(context));
	}

	@Test
	public void sdkKeysInMetaDataAndExtrasDecideEachSdkAndTheCount() {
		// Complete key sets for wiipay, qpay and appjoy; the hongfanqie entry has an empty key
		// value, which leaves it disabled.
		setMetaData("WIIPAY_APP_ID", "w1", "WIIPAY_CHANNEL_CODE", "c1", "QPAY_APPID_NULL", "q1", "QPAY_APPKEY_NULL", "k1",
				"APPJOY_APPKEY_NULL", "a1", "APPJOY_CHANNEL_NULL", "ch", "APPJOY_SECRET_KEY_NULL", "s1",
				"HONGFANQIE_APPID_NULL", "h1", "HAONGFANQIE_APPKEY_NULL", "");
		Intent extras = new Intent().putExtra("SGT_GOODS_NAME_STR", "gold").putExtra("SGT_INTRODUCE_STR", "")
				.putExtra("WPAY_PAY_CODE_STR", "A").putExtra("APPJOY_PRODUCT_NAME_STR", "qxkz");
		PayOrderInform order = new PayOrderInform("001", "upgrade", 2.0, extras);
		// SGT_INTRODUCE_STR is empty, so the SGT check fails although the goods name is set.
		assertFalse(order.isSgtEnable());
		assertTrue(order.isWpayEnable(context));
		assertTrue(order.isAppjoyEnable(context));
		assertTrue(PayOrderInform.isQPayEnable(context));
		assertFalse(PayOrderInform.isHongfanqieEnable(context));
		// 3 counts wpay, appjoy and qpay.
		assertEquals(3, order.getPaySdkCount(context));

		extras.putExtra("APPJOY_FEE_TYPE_INT", 5);
		// The same order is read again after its extras change, so fee type 5 now turns appjoy
		// off.
		assertFalse(order.isAppjoyEnable(context));
		setMetaData("ENJOYIT_PAY_TOKEN", "yiwa", "WIIPAY_APP_ID", "w1", "WIIPAY_CHANNEL_CODE", "c1");
		// wiipay is set up, but yiwa in use keeps it out of the count
		assertEquals(1, order.getPaySdkCount(context));
	}

	@Test
	public void channelVersionNameJoinsItsParts() {
		// Parts join with "_" after a "dy" prefix; a null part prints as "null".
		assertEquals("dy_p_g_s_c_1.0", PayOrderInform.getChannelVersionName("p", "g", "s", "c", "1.0"));
		assertEquals("dy_p_null_s_c_1.0", PayOrderInform.getChannelVersionName("p", null, "s", "c", "1.0"));
	}
}
