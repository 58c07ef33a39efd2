/*
 * Base of the gamemore records: three protected fields set by subclass constructors, read-only
 * from outside as there are no setters.
 */
package df.util.gamemore.entity;

/**
 * 網絡請求實體：HttpWorkQueue發送的記錄，帶手機的IMSI、IMEI和產品包名；
 * 產品配置請求只帶包名
 */
public class Entity {

	protected String phoneInfoImsi;
	protected String phoneInfoImei;
	protected String phoneProductPacketName;

	public String getPhoneInfoImsi() {
		return phoneInfoImsi;
	}

	public String getPhoneInfoImei() {
		return phoneInfoImei;
	}

	public String getPhoneProductPacketName() {
		return phoneProductPacketName;
	}
}
