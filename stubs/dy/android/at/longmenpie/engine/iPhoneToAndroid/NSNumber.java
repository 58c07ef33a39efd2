/* Stand-in for the game engine's NSNumber (the game and its engine are not in the tree): a plist number. */
package dy.android.at.longmenpie.engine.iPhoneToAndroid;

public class NSNumber {
	private final double value;

	public NSNumber(double value) {
		this.value = value;
	}

	public float floatValue() {
		return (float) value;
	}
}
