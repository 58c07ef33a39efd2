/*
 * Holds one enter/exit time pair with the phone's IMSI, IMEI and package name; only the id and the
 * local flag change after construction.
 */
package df.util.gamemore.entity;

/**
 * 活動記錄：一次進入和離開遊戲的時間
 */
public class ActivityRecord extends Entity {

	/**
	 * 0 until ActivityRecordDaoImpl.save stores the new row's id, or -1 if that store fails.
	 */
	private long activityRecordId;
	/**
	 * Times are kept as given; nothing checks that exitTime follows enterTime.
	 */
	private long enterTime;
	private long exitTime;
	/** "true" once the record is kept in the local database */
	private String local = "false";

	public ActivityRecord(long enterTime, long exitTime, String phoneInfoImsi,
			String phoneInfoImei, String phoneProductPacketName) {
		this.enterTime = enterTime;
		this.exitTime = exitTime;
		this.phoneInfoImsi = phoneInfoImsi;
		this.phoneInfoImei = phoneInfoImei;
		this.phoneProductPacketName = phoneProductPacketName;
	}

	public long getActivityRecordId() {
		return activityRecordId;
	}

	public void setActivityRecordId(long activityRecordId) {
		this.activityRecordId = activityRecordId;
	}

	public long getEnterTime() {
		return enterTime;
	}

	public long getExitTime() {
		return exitTime;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}
}
