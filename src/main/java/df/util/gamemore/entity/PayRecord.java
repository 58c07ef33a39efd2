/*
 * Describes one billing attempt: amount, description, result, channel, type and request time, plus
 * the phone's IMSI, IMEI and package name; only the id and the local flag change after
 * construction.
 */
package df.util.gamemore.entity;

/**
 * 計費記錄
 */
public class PayRecord extends Entity {

	/**
	 * 0 until PayRecordDaoImpl.save sets it from the stored row, -1 after a failed store.
	 */
	private long payRecordId;
	/**
	 * Kept as a double and stored in a REAL column, so amounts such as 0.1 are binary
	 * approximations.
	 */
	private double payValue;
	private String payDesc;
	private String payResult;
	private String payChannel;
	private String payType;
	/**
	 * Stored unchanged in the INTEGER pay_request_time column.
	 */
	private long payRequestTime;
	/** "true" once the record is kept in the local database */
	private String local = "false";

	public PayRecord(String phoneInfoImsi, String phoneInfoImei, String phoneProductPacketName,
			double payValue, String payDesc, String payResult, String payChannel, String payType,
			long payRequestTime) {
		this.phoneInfoImsi = phoneInfoImsi;
		this.phoneInfoImei = phoneInfoImei;
		this.phoneProductPacketName = phoneProductPacketName;
		this.payValue = payValue;
		this.payDesc = payDesc;
		this.payResult = payResult;
		this.payChannel = payChannel;
		this.payType = payType;
		this.payRequestTime = payRequestTime;
	}

	public long getPayRecordId() {
		return payRecordId;
	}

	public void setPayRecordId(long payRecordId) {
		this.payRecordId = payRecordId;
	}

	public double getPayValue() {
		return payValue;
	}

	public String getPayDesc() {
		return payDesc;
	}

	public String getPayResult() {
		return payResult;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public String getPayType() {
		return payType;
	}

	public long getPayRequestTime() {
		return payRequestTime;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}
}
