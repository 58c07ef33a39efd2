/*
 * Holds one device-and-product activation: IMSI, IMEI, operator, model, system, phone number,
 * product name, version, package, release channel and activation time, with an id and a commit
 * flag that change later.
 */
package df.util.gamemore.entity;

/**
 * 激活記錄：手機和產品的信息
 */
public class PhoneProduct extends Entity {

	/**
	 * 0 before PhoneProductDaoImpl.update first stores it; a positive id makes the next update
	 * replace that row instead of adding one.
	 */
	private long phoneProductId;
	private String operatorName;
	/**
	 * Read by getPhoneInfoMode and stored in the phone_model column.
	 */
	private String phoneInfoMode;
	private String phoneInfoSystem;
	private String phoneNumber;
	private String phoneProductName;
	private String phoneProductVersion;
	private String phoneProductReleaseChannel;
	private long phoneProductActivatedTime;
	/**
	 * Text flag, "false" until setCommit; stored in the commit_state column.
	 */
	private String commit = "false";

	/**
	 * The argument order differs from the field order: phoneProductPacketName comes ninth, after
	 * the version, and since its neighbours are all Strings a swapped argument still compiles.
	 */
	public PhoneProduct(String phoneInfoImsi, String phoneInfoImei, String operatorName,
			String phoneInfoMode, String phoneInfoSystem, String phoneNumber,
			String phoneProductName, String phoneProductVersion, String phoneProductPacketName,
			String phoneProductReleaseChannel, long phoneProductActivatedTime) {
		this.phoneInfoImsi = phoneInfoImsi;
		this.phoneInfoImei = phoneInfoImei;
		this.operatorName = operatorName;
		this.phoneInfoMode = phoneInfoMode;
		this.phoneInfoSystem = phoneInfoSystem;
		this.phoneNumber = phoneNumber;
		this.phoneProductName = phoneProductName;
		this.phoneProductVersion = phoneProductVersion;
		this.phoneProductPacketName = phoneProductPacketName;
		this.phoneProductReleaseChannel = phoneProductReleaseChannel;
		this.phoneProductActivatedTime = phoneProductActivatedTime;
	}

	public long getPhoneProductId() {
		return phoneProductId;
	}

	public void setPhoneProductId(long phoneProductId) {
		this.phoneProductId = phoneProductId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public String getPhoneInfoMode() {
		return phoneInfoMode;
	}

	public String getPhoneInfoSystem() {
		return phoneInfoSystem;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPhoneProductName() {
		return phoneProductName;
	}

	public String getPhoneProductVersion() {
		return phoneProductVersion;
	}

	public String getPhoneProductReleaseChannel() {
		return phoneProductReleaseChannel;
	}

	public long getPhoneProductActivatedTime() {
		return phoneProductActivatedTime;
	}

	public String getCommit() {
		return commit;
	}

	public void setCommit(String commit) {
		this.commit = commit;
	}
}
