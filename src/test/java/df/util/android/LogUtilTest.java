/*
 * Checks LogUtil against Robolectric's ShadowLog: each level's tag gains a time suffix, level
 * flags and a per-tag map mute output, System.out can take the place of Log, and the throttled and
 * once calls drop repeats.
 */
package df.util.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

	/**
	 * LogUtil's switches are static and outlive a test, so each test ends by turning every level
	 * back on, logging back to Log and emptying the tag map.
	 */
	@After
	public void resetFlags() {
		LogUtil.isLogVerbose = LogUtil.isLogDebug = LogUtil.isLogInfo = LogUtil.isLogWarn = LogUtil.isLogError = true;
		LogUtil.isUsingSystemOut = false;
		LogUtil.theTagToEnabledMap.clear();
	}

	/**
	 * Counts captured entries whose tag begins with tagStart and whose level matches, e.g. "Lv["
	 * with Log.DEBUG.
	 */
	private static int logged(String tagStart, int level) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			count += (item.tag.startsWith(tagStart) && item.type == level) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void eachLevelLogsWithATimeTag() {
		LogUtil.v("Lv", "a", "b");
		LogUtil.d("Lv", "x", 1);
		LogUtil.i("Lv", "i");
		LogUtil.w("Lv", "w");
		LogUtil.e("Lv", "e", new RuntimeException());
		List<ShadowLog.LogItem> logs = new ArrayList<ShadowLog.LogItem>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.startsWith("Lv[")) {
				logs.add(item);
			}
		}
		assertTrue(logs.get(0).tag.matches("Lv\\[\\d\\d:\\d\\d:\\d\\d\\]"));
		// Message parts are joined with a space after each one, so "a", "b" logs "a b " and "x", 1
		// logs "x 1 ".
		assertEquals("a b ", logs.get(0).msg);
		assertEquals("x 1 ", logs.get(1).msg);
		for (int level : new int[] { Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR }) {
			assertEquals(1, logged("Lv[", level));
		}
	}

	@Test
	public void systemOutTakesEveryLevel() {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			LogUtil.isUsingSystemOut = true;
			LogUtil.i("Out", "hello");
			assertTrue(LogUtil.isVerboseLoggable("Out"));
		} finally {
			System.setOut(console);
		}
		// The console line is tag, time, " : ", then the message; in this mode nothing reaches Log
		// at INFO.
		assertTrue(out.toString().matches("Out\\[\\d\\d:\\d\\d:\\d\\d\\] : hello \\s*"));
		assertEquals(0, logged("Out", Log.INFO));
	}

	@Test
	public void levelFlagsAndTagMapMuteWhatTheySay() {
		LogUtil.isLogInfo = false;
		LogUtil.i("Flag", "muted");
		assertEquals(0, logged("Flag", Log.INFO));
		LogUtil.w("Flag", "still on");
		assertEquals(1, logged("Flag", Log.WARN));

		LogUtil.theTagToEnabledMap.put("Muted", false);
		LogUtil.v("Muted", "v");
		LogUtil.d("Muted", "d");
		LogUtil.e("Muted", "e");
		// A false entry in the tag map silences verbose and debug, yet the error call still logs.
		assertEquals(0, logged("Muted", Log.VERBOSE) + logged("Muted", Log.DEBUG));
		assertEquals(1, logged("Muted", Log.ERROR));

		LogUtil.isLogDebug = false;
		LogUtil.w("Plain", "no time");
		// With debug logging off, the tag is passed on bare, with no time suffix.
		assertEquals("Plain", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).tag);
	}

	@Test
	public void throttledAndOnceCallsLetOneThrough() {
		LogUtil.v10s("Slow", "first");
		LogUtil.v10s("Slow", "second");
		assertEquals(1, logged("Slow", Log.VERBOSE));

		LogUtil.vOnce("Once", "shown once");
		LogUtil.dOnce("Once", "shown once");
		// The dOnce call repeats the vOnce message at another level and is dropped; a different
		// message gets through.
		LogUtil.iOnce("Once", "other");
		assertEquals(1, logged("Once", Log.VERBOSE));
		assertEquals(0, logged("Once", Log.DEBUG));
		assertEquals(1, logged("Once", Log.INFO));
	}
}
