/*
 * Writes activity records as rows of the activity_record table and deletes them by id, each call
 * going through GamemoreDatabaseHelper, which opens and closes the database.
 */
package df.util.gamemore.database;

import android.content.ContentValues;
import android.content.Context;

import df.util.gamemore.entity.ActivityRecord;

/**
 * 活動記錄的數據庫操作
 */
public class ActivityRecordDaoImpl {

	private GamemoreDatabaseHelper helper;

	/**
	 * Each DAO builds its own helper; all helpers open the same gamemore.db file.
	 */
	public ActivityRecordDaoImpl(Context context) {
		helper = new GamemoreDatabaseHelper(context);
	}

	/**
	 * Keeps the record; its id becomes the new row's id.
	 */
	public void save(ActivityRecord activityRecord) {
		// No _id is put, so each save inserts a new row, even for a record saved before.
		ContentValues values = new ContentValues();
		values.put("enter_time", activityRecord.getEnterTime());
		values.put("exit_time", activityRecord.getExitTime());
		values.put("imsi", activityRecord.getPhoneInfoImsi());
		values.put("imei", activityRecord.getPhoneInfoImei());
		values.put("product_packet_name", activityRecord.getPhoneProductPacketName());
		values.put("local", activityRecord.getLocal());
		activityRecord.setActivityRecordId(helper.store(GamemoreDatabaseHelper.TABLE_ACTIVITY_RECORD, values));
	}

	public void delete(long activityRecordId) {
		helper.delete(GamemoreDatabaseHelper.TABLE_ACTIVITY_RECORD, activityRecordId);
	}
}
