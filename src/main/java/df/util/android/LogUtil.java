/*
 * Routes log output either to android.util.Log or, when isUsingSystemOut is set, to System.out as
 * "tag : message". Each level has a global on/off flag checked before the message is built, and
 * verbose and debug also consult a per-tag map. toTimeTag fills that map with true the first time
 * a tag is logged while isLogDebug is on, and it appends a time suffix to the tag. The throttled
 * verbose variants share one timestamp per interval across both overloads. The *Once methods log a
 * given message text at most once for the life of the class, using theLogShownMap.
 */
package df.util.android;

import android.util.Log;

import df.util.Util;
import df.util.type.TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * android.util.Log.VERBOSE = 2;
 * android.util.Log.DEBUG = 3;
 * android.util.Log.INFO = 4;
 * android.util.Log.WARN = 5;
 * android.util.Log.ERROR = 6;
 */
public class LogUtil {

    /**
     * Only the log(...) helpers near the end use this tag; every other method takes the caller's
     * tag.
     */
    public final static String TAG = Util.toTAG(LogUtil.class);

    /**
     * All five level flags start true in the static block below; the is*Loggable methods never
     * read them.
     */
    public static boolean isLogVerbose;
    public static boolean isLogDebug;
    public static boolean isLogInfo;
    public static boolean isLogWarn;
    public static boolean isLogError;
    /**
     * When true, every is*Loggable method returns true, and the level methods print to standard
     * output instead of Log, except the *Once and log(...) methods.
     */
    public static boolean isUsingSystemOut = false;
    /**
     * An absent tag counts as enabled; put false here to silence v/d output for that tag. Keys are
     * raw tags without the time suffix, and i, w and e ignore this map.
     */
    public static Map<String, Boolean> theTagToEnabledMap = new ConcurrentHashMap<String, Boolean>();
    /**
     * Read and written only inside the synchronized *Once methods, so it is guarded by the class
     * lock. Keys are message texts shared by all three levels, and entries are never removed.
     */
    public static HashMap<String, Boolean> theLogShownMap = new HashMap<String, Boolean>();

    static {
        isLogVerbose = true;
        isLogDebug = true;
        isLogInfo = true;
        isLogWarn = true;
        isLogError = true;
    }

    /**
     * In Log mode the answer comes only from Log.isLoggable and is independent of isLogVerbose and
     * theTagToEnabledMap.
     */
    public static final boolean isVerboseLoggable(String tag) {
        return isUsingSystemOut ? true : Log.isLoggable(tag, Log.VERBOSE);
    }

    public static final boolean isDebugLoggable(String tag) {
        return isUsingSystemOut ? true : Log.isLoggable(tag, Log.DEBUG);
    }

    public static final boolean isInfoLoggable(String tag) {
        return isUsingSystemOut ? true : Log.isLoggable(tag, Log.INFO);
    }

    public static final boolean isWarnLoggable(String tag) {
        return isUsingSystemOut ? true : Log.isLoggable(tag, Log.WARN);
    }

    public static final boolean isErrorLoggable(String tag) {
        return isUsingSystemOut ? true : Log.isLoggable(tag, Log.ERROR);
    }

    /* VERBOSE */

    public static final void v(String tag, final String... hintArray) {
        // Both checks must pass; a tag not yet in theTagToEnabledMap is treated as enabled, and
        // toTimeTag then registers it as true.
        if (isLogVerbose && isTagEnabled(tag)) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void v1s(String tag, final String... hintArray) {
        // isSecond1Passed runs first, so its timestamp advances even when the tag is disabled or
        // isLogVerbose is false, and a suppressed call still uses up that second.
        if (isSecond1Passed() && isTagEnabled(tag) && isLogVerbose) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void v2s(String tag, final String... hintArray) {
        // Shares lastLogTimeSecond2 with the Object overload, so calls to either overload count
        // against the same two-second window.
        if (isSecond2Passed() && isTagEnabled(tag) && isLogVerbose) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void v5s(String tag, final String... hintArray) {
        if (isSecond5Passed() && isTagEnabled(tag) && isLogVerbose) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void v10s(String tag, final String... hintArray) {
        if (isSecond10Passed() && isTagEnabled(tag) && isLogVerbose) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    /**
     * A call with only String arguments resolves to the String... overload as the more specific
     * one; null elements are appended as "null".
     */
    public static final void v(String tag, final Object... hintArray) {
        if (isLogVerbose && isTagEnabled(tag)) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void v1s(String tag, final Object... hintArray) {
        if (isSecond1Passed() && isTagEnabled(tag) && isLogVerbose) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void v2s(String tag, final Object... hintArray) {
        if (isSecond2Passed() && isTagEnabled(tag) && isLogVerbose) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void v5s(String tag, final Object... hintArray) {
        if (isSecond5Passed() && isTagEnabled(tag) && isLogVerbose) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void v10s(String tag, final Object... hintArray) {
        if (isSecond10Passed() && isTagEnabled(tag) && isLogVerbose) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.v(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    /**
     * Skips isLogVerbose, the tag map, stdout mode and the time suffix, and logs with the raw tag;
     * the same text already shown by dOnce or iOnce under any tag is not logged again.
     */
    public static synchronized void vOnce(String tag, String msg) {
        try {
            if (theLogShownMap.get(msg) == null) {
                theLogShownMap.put(msg, true);
                Log.v(tag, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* DEBUG */

    public static final void d(String tag, final String... hintArray) {
        if (isLogDebug && isTagEnabled(tag)) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.d(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void d(String tag, final Object... hintArray) {
        if (isLogDebug && isTagEnabled(tag)) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.d(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    /**
     * The lookup and insert are under the class lock, so two threads with the same message produce
     * one log line.
     */
    public static synchronized void dOnce(String tag, String msg) {
        try {
            if (theLogShownMap.get(msg) == null) {
                theLogShownMap.put(msg, true);
                Log.d(tag, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* INFO */

    public static final void i(String tag, final String... hintArray) {
        // Info ignores theTagToEnabledMap, so marking a tag false does not silence it; only
        // isLogInfo does.
        if (isLogInfo) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.i(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void i(String tag, final Object... hintArray) {
        if (isLogInfo) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.i(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static synchronized void iOnce(String tag, String msg) {
        try {
            if (theLogShownMap.get(msg) == null) {
                theLogShownMap.put(msg, true);
                Log.i(tag, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* WARN */

    public static final void w(String tag, final String... hintArray) {
        // Same shape as i: gated only by isLogWarn, with no per-tag check.
        if (isLogWarn) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.w(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void w(String tag, final Object... hintArray) {
        if (isLogWarn) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.w(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    /**
     * In stdout mode the message goes to standard output while printStackTrace writes the trace to
     * standard error, so the two may interleave with other output.
     */
    public static final void w(String tag, final String hint1, final Throwable e) {
        if (isLogWarn) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + hint1);
                e.printStackTrace();
            } else {
                Log.w(toTimeTag(tag), hint1, e);
            }
        }
    }

    /**
     * The two hints are joined with one space, with no trailing space, unlike the varargs
     * overloads.
     */
    public static final void w(String tag, final String hint1, final String hint2, final Throwable e) {
        if (isLogWarn) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + hint1 + " " + hint2);
                e.printStackTrace();
            } else {
                Log.w(toTimeTag(tag), hint1 + " " + hint2, e);
            }
        }
    }

    /* ERROR */

    public static final void e(String tag, final String... hintArray) {
        if (isLogError) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.e(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    public static final void e(String tag, final Object... hintArray) {
        if (isLogError) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + toStringBuilder(hintArray).toString());
            } else {
                Log.e(toTimeTag(tag), toStringBuilder(hintArray).toString());
            }
        }
    }

    /**
     * Log.e receives the Throwable itself, so Android appends its stack trace to the entry.
     */
    public static final void e(String tag, final String hint1, final Throwable e) {
        if (isLogError) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + hint1);
                e.printStackTrace();
            } else {
                Log.e(toTimeTag(tag), hint1, e);
            }
        }
    }

    public static final void e(String tag, final String hint1, final String hint2, final Throwable e) {
        if (isLogError) {
            if (isUsingSystemOut) {
                System.out.println(toTimeTag(tag) + " : " + hint1 + " " + hint2);
                e.printStackTrace();
            } else {
                Log.e(toTimeTag(tag), hint1 + " " + hint2, e);
            }
        }
    }

    /*
     * isLogDebug = true 時登記tag，並加上時間：tag[時:分:秒]
     */
    private static String toTimeTag(String tag) {
        // containsKey stops a tag that was set to false from being reset to true; while isLogDebug
        // is false, new tags are not registered at all.
        if (isLogDebug && !theTagToEnabledMap.containsKey(tag)) {
            theTagToEnabledMap.put(tag, true);
        }
        // With isLogDebug on, tag "Net" becomes "Net[" plus the TimeUtil string plus "]", so each
        // call's tag can differ and Log.isLoggable on the decorated tag is not the same check.
        return isLogDebug ? tag + "[" + TimeUtil.toStringOfHHmmss() + "]" : tag;
    }

    private static boolean isTagEnabled(String tag) {
        Boolean ret = theTagToEnabledMap.get(tag);
        // A null lookup means the tag was never registered or disabled, and it maps to true.
        ret = (null == ret) ? true : ret.booleanValue();
        return ret;
    }

    /**
     * Every element is followed by one space, so ("a", "b") gives "a b " and an empty array gives
     * an empty builder.
     */
    private static StringBuilder toStringBuilder(final String[] hintArray) {
        StringBuilder hint = new StringBuilder();
        for (int i = 0; i < hintArray.length; i++) {
            String string = hintArray[i];
            hint.append(string).append(" ");
        }
        return hint;
    }

    private static StringBuilder toStringBuilder(final Object[] hintArray) {
        StringBuilder hint = new StringBuilder();
        for (int i = 0; i < hintArray.length; i++) {
            Object object = hintArray[i];
            hint.append(object).append(" ");
        }
        return hint;
    }

    /**
     * Holds whole seconds since the epoch, starting at 0, so the first call always passes.
     */
    private static long lastLogTimeSecond1 = 0;

    private static boolean isSecond1Passed() {
        boolean isLog = false;
        long currentSecond = System.currentTimeMillis() / 1000;
        // Reduces to last < current, so it passes at most once per wall-clock second; last=100
        // rejects 100 and accepts 101.
        if ((lastLogTimeSecond1 + 1 - 1) < currentSecond) {
            lastLogTimeSecond1 = currentSecond;
            isLog = true;
        }
        return isLog;
    }

    private static long lastLogTimeSecond2 = 0;

    private static boolean isSecond2Passed() {
        boolean isLog = false;
        long currentSecond = System.currentTimeMillis() / 1000;
        // Passes when current is at least last+2; last=100 rejects 101 and accepts 102, then
        // stores 102.
        if ((lastLogTimeSecond2 + 2 - 1) < currentSecond) {
            lastLogTimeSecond2 = currentSecond;
            isLog = true;
        }
        return isLog;
    }

    private static long lastLogTimeSecond5 = 0;

    private static boolean isSecond5Passed() {
        boolean isLog = false;
        long currentSecond = System.currentTimeMillis() / 1000;
        // Passes when current is at least last+5; last=100 rejects 101 through 104 and accepts
        // 105.
        if ((lastLogTimeSecond5 + 5 - 1) < currentSecond) {
            lastLogTimeSecond5 = currentSecond;
            isLog = true;
        }
        return isLog;
    }

    private static long lastLogTimeSecond10 = 0;

    private static boolean isSecond10Passed() {
        boolean isLog = false;
        long currentSecond = System.currentTimeMillis() / 1000;
        // Passes when current is at least last+10; last=100 rejects up to 109 and accepts 110.
        if ((lastLogTimeSecond10 + 10 - 1) < currentSecond) {
            lastLogTimeSecond10 = currentSecond;
            isLog = true;
        }
        return isLog;
    }

    /* 暫用的Work */

    public static final void log(final int i0) {
        // The log(...) helpers bypass every flag, the tag map and stdout mode, and always write to
        // Log under this class's TAG.
        Log.d(TAG, "i0 = " + i0);
    }

    public static final void log(final int i0, final int i1) {
        Log.d(TAG, "i0 = " + i0 + ", i1 = " + i1);
    }

    public static final void log(final String s0) {
        Log.d(TAG, "s0 = " + s0);
    }

    public static final void log(final String s0, final String s1) {
        Log.d(TAG, "s0 = " + s0 + ", s1 = " + s1);
    }

    public static final void log(final Throwable e) {
        // Logs at error level despite the debug-level neighbours, with the throwable's stack trace
        // attached.
        Log.e(TAG, "exception", e);
    }

    /**
     * <p>
     * <pre>
     * LogUtil.exception(TAG, "", "null == dynamicEntry");
     * LogUtil.exception(TAG, "[dynamic]]", "hintHead");
     * LogUtil.exception(TAG, "hintHead", "1", "8888888", "333333", "", "22222222");
     * </pre>
     * </p>
     * 
     * @param tag
     * @param hintHead
     * @param hint
     */
    public static void exception(String tag, String hintHead, String hint) {
        // The new Exception carries hint as its message, so the entry shows "hintHead hint" plus
        // the stack at this call; it still goes through e, so isLogError gates it.
        e(tag, hintHead, hint, new Exception(hint));
    }

    /**
     * <p>
     * <pre>
     * LogUtil.exception(TAG, "3", "1", "8888888", "333333", "", "22222222");
     * </pre>
     * </p>
     * 
     * @param tag
     * @param hintHead
     * @param hintArray
     */
    public static void exception(String tag, String hintHead, final Object... hintArray) {
        // Three String arguments after tag select the (String, String, String) overload above, not
        // this varargs one; the joined text, trailing space included, is built twice, once for the
        // message and once for the exception.
        e(tag, hintHead, toStringBuilder(hintArray).toString(), new Exception(toStringBuilder(hintArray).toString()));
    }

}
