/*
 * Carries only the package name; IMSI and IMEI stay null.
 */
package df.util.gamemore.entity;

/**
 * 產品配置請求
 */
public class Product extends Entity {

	public Product(String phoneProductPacketName) {
		this.phoneProductPacketName = phoneProductPacketName;
	}
}
