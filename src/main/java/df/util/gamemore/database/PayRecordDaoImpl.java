/*
 * Writes pay records as rows of the pay_record table and deletes them by id, through
 * GamemoreDatabaseHelper.
 */
package df.util.gamemore.database;

import android.content.ContentValues;
import android.content.Context;

import df.util.gamemore.entity.PayRecord;

/**
 * 計費記錄的數據庫操作
 */
public class PayRecordDaoImpl {

	private GamemoreDatabaseHelper helper;

	public PayRecordDaoImpl(Context context) {
		helper = new GamemoreDatabaseHelper(context);
	}

	/**
	 * Keeps the record; its id becomes the new row's id.
	 */
	public void save(PayRecord payRecord) {
		ContentValues values = new ContentValues();
		// The columns mirror PayRecord's getters; payRecordId is not put, so every save adds a
		// row, and the local flag is stored as its text, e.g. "false".
		values.put("imsi", payRecord.getPhoneInfoImsi());
		values.put("imei", payRecord.getPhoneInfoImei());
		values.put("product_packet_name", payRecord.getPhoneProductPacketName());
		values.put("pay_value", payRecord.getPayValue());
		values.put("pay_desc", payRecord.getPayDesc());
		values.put("pay_result", payRecord.getPayResult());
		values.put("pay_channel", payRecord.getPayChannel());
		values.put("pay_type", payRecord.getPayType());
		values.put("pay_request_time", payRecord.getPayRequestTime());
		values.put("local", payRecord.getLocal());
		// A failed store leaves -1 as the record's id.
		payRecord.setPayRecordId(helper.store(GamemoreDatabaseHelper.TABLE_PAY_RECORD, values));
	}

	public void delete(long payRecordId) {
		helper.delete(GamemoreDatabaseHelper.TABLE_PAY_RECORD, payRecordId);
	}
}
