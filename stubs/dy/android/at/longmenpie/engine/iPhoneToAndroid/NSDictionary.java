/* Stand-in for the game engine's NSDictionary (the game and its engine are not in the tree): a plist dictionary. */
package dy.android.at.longmenpie.engine.iPhoneToAndroid;

import java.util.HashMap;

public class NSDictionary extends HashMap<String, Object> {

	/** Walks a path such as "a/b/c" through nested dictionaries; null where a step is missing. */
	public Object getData(String path) {
		Object value = this;
		for (String key : path.split("/")) {
			if (!(value instanceof NSDictionary)) {
				return null;
			}
			value = ((NSDictionary) value).get(key);
		}
		return value;
	}
}
