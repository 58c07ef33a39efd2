/*
 * Keeps one activation row of phone and product data per PhoneProduct, inserting it the first time
 * and rewriting it afterwards, with the row's id written back into the object.
 */
package df.util.gamemore.database;

import android.content.ContentValues;
import android.content.Context;

import df.util.gamemore.entity.PhoneProduct;

/**
 * 激活記錄的數據庫操作
 */
public class PhoneProductDaoImpl {

	private GamemoreDatabaseHelper helper;

	public PhoneProductDaoImpl(Context context) {
		helper = new GamemoreDatabaseHelper(context);
	}

	/**
	 * Stores the product's row, replacing the row with its id; a product without an id gets the
	 * new row's id.
	 */
	public void update(PhoneProduct phoneProduct) {
		ContentValues values = new ContentValues();
		// An id of 0 (never stored) or -1 (a failed store) leaves _id out, so replace inserts;
		// e.g. id 7 puts _id 7, and row 7 is deleted and written anew.
		if (phoneProduct.getPhoneProductId() > 0) {
			values.put(GamemoreDatabaseHelper.COLUMN_ID, phoneProduct.getPhoneProductId());
		}
		values.put("imsi", phoneProduct.getPhoneInfoImsi());
		values.put("imei", phoneProduct.getPhoneInfoImei());
		values.put("operator_name", phoneProduct.getOperatorName());
		values.put("phone_model", phoneProduct.getPhoneInfoMode());
		values.put("phone_system", phoneProduct.getPhoneInfoSystem());
		values.put("phone_number", phoneProduct.getPhoneNumber());
		values.put("product_name", phoneProduct.getPhoneProductName());
		values.put("product_version", phoneProduct.getPhoneProductVersion());
		values.put("product_packet_name", phoneProduct.getPhoneProductPacketName());
		values.put("product_release_channel", phoneProduct.getPhoneProductReleaseChannel());
		values.put("product_activated_time", phoneProduct.getPhoneProductActivatedTime());
		// commit_state holds the commit text, "false" until setCommit changes it.
		values.put("commit_state", phoneProduct.getCommit());
		phoneProduct.setPhoneProductId(helper.store(GamemoreDatabaseHelper.TABLE_PHONE_PRODUCT, values));
	}
}
