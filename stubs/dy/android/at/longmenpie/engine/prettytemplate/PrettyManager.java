/*
 * Stand-in for the game engine's PrettyManager (the game and its engine are not in the tree): it
 * reads a DNA plist from the app's assets (dict, string, real, integer, true and false) once, and
 * keeps it.
 */
package dy.android.at.longmenpie.engine.prettytemplate;

import android.util.Xml;

import dy.android.at.longmenpie.engine.dcgt.GameSetting;
import dy.android.at.longmenpie.engine.iPhoneToAndroid.NSDictionary;
import dy.android.at.longmenpie.engine.iPhoneToAndroid.NSNumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PrettyManager {
	private static final PrettyManager sharedManager = new PrettyManager();

	private final Map<String, Object> dnaDicts = new HashMap<String, Object>();

	public static PrettyManager sharedManager() {
		return sharedManager;
	}

	public Object getDNADict(String name) {
		if (!dnaDicts.containsKey(name)) {
			dnaDicts.put(name, readDNADict(name));
		}
		return dnaDicts.get(name);
	}

	private Object readDNADict(String name) {
		try {
			InputStream in = GameSetting.getContext().getAssets().open(name);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				parser.nextTag(); // <plist>
				parser.nextTag();
				return readValue(parser);
			} finally {
				in.close();
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalStateException("cannot read " + name, e);
		}
	}

	/** Reads the value whose start tag the parser is on, and leaves it on its end tag. */
	private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		String tag = parser.getName();
		if ("dict".equals(tag)) {
			NSDictionary dict = new NSDictionary();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String key = parser.nextText();
				parser.nextTag();
				dict.put(key, readValue(parser));
			}
			return dict;
		}
		if ("true".equals(tag) || "false".equals(tag)) {
			parser.nextTag();
			return Boolean.valueOf(tag);
		}
		String text = parser.nextText();
		if ("real".equals(tag) || "integer".equals(tag)) {
			return new NSNumber(Double.parseDouble(text.trim()));
		}
		return text;
	}
}
