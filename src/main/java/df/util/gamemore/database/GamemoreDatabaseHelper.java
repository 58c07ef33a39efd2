/*
 * Creates the three gamemore tables on first open and gives the DAOs two row operations, store and
 * delete, each of which opens a writable database and closes it again in a finally block.
 */
package df.util.gamemore.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The gamemore database: one table a record type, each keyed by _id.
 */
public class GamemoreDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "gamemore.db";
	/**
	 * SQLiteOpenHelper calls onCreate only when the database file does not exist yet, and
	 * onUpgrade when this number is higher than the stored one.
	 */
	private static final int DATABASE_VERSION = 1;

	public static final String TABLE_PHONE_PRODUCT = "phone_product";
	public static final String TABLE_ACTIVITY_RECORD = "activity_record";
	public static final String TABLE_PAY_RECORD = "pay_record";
	/**
	 * Ids are assigned from 1 upward; PhoneProductDaoImpl treats an id of 0 or less as not yet
	 * stored.
	 */
	public static final String COLUMN_ID = "_id";

	public GamemoreDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_PHONE_PRODUCT + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " imsi TEXT, imei TEXT, operator_name TEXT, phone_model TEXT, phone_system TEXT,"
				+ " phone_number TEXT, product_name TEXT, product_version TEXT, product_packet_name TEXT,"
				+ " product_release_channel TEXT, product_activated_time INTEGER, commit_state TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_ACTIVITY_RECORD + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " enter_time INTEGER, exit_time INTEGER, imsi TEXT, imei TEXT, product_packet_name TEXT,"
				+ " local TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_PAY_RECORD + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " imsi TEXT, imei TEXT, product_packet_name TEXT, pay_value REAL, pay_desc TEXT,"
				+ " pay_result TEXT, pay_channel TEXT, pay_type TEXT, pay_request_time INTEGER, local TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Deletes the row with this id; the id is passed as a parameter.
	 */
	void delete(String table, long id) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// An id with no row deletes nothing and raises no error; the deleted count is not
			// returned.
			db.delete(table, COLUMN_ID + " = ?", new String[] { String.valueOf(id) });
		} finally {
			db.close();
		}
	}

	/**
	 * Stores the values as a new row, or in place of the row whose id they carry, and returns the
	 * row's id.
	 */
	long store(String table, ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// replace inserts, or deletes and reinserts when the values carry an existing _id; it
			// returns -1 on failure instead of throwing, and that -1 goes back to the caller.
			return db.replace(table, null, values);
		} finally {
			db.close();
		}
	}
}
