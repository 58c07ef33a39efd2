package df.util.gamemore.entity;

/**
 * 網絡請求實體：HttpWorkQueue發送的記錄，每條都帶產品包名
 */
public class Entity {

	protected String phoneProductPacketName;

	public String getPhoneProductPacketName() {
		return phoneProductPacketName;
	}
}
