/*
 * Gives the game's Robolectric tests one way to launch EnjoyLongmenpieActivity, drive it by
 * clicks, follow the activities it starts, and read background drawables and the billing timer.
 * startApp stores the activity that click and nextStarted use, so it must be called first. Each
 * click runs the main looper so posted work finishes before the test asserts. After every test,
 * the static billing timer, billing answer and music property are reset so that no test sees
 * another test's state.
 */
package df.util.enjoysrc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does, and clears the static state the app keeps between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected EnjoyLongmenpieActivity activity;

	protected EnjoyLongmenpieActivity startApp() {
		activity = Robolectric.buildActivity(EnjoyLongmenpieActivity.class).setup().get();
		return activity;
	}

	@After
	public void resetStaticState() {
		EnjoyLongmenpiePay.stopTimeBillingTask();
		GameInterface.setBillingAnswer(GameInterface.BILLING_FAILED);
		System.clearProperty("cmgame.music");
	}

	protected static void idle() {
		// Runs everything queued on the main looper, such as the billing results that
		// GameInterface.doBilling posts through a Handler.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Builds the activity that the last click started. */
	protected <T extends Activity> T nextStarted(Class<T> type) {
		// Takes the intent off Robolectric's queue of started activities, so each start can be
		// built only once.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static int drawableOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The play-time timer that EnjoyLongmenpiePay keeps, or null when it is stopped. */
	protected static Object billingTimer() throws Exception {
		// Read by reflection because the field is private; field.get(null) only works while timer
		// stays a static field of that name.
		Field field = EnjoyLongmenpiePay.class.getDeclaredField("timer");
		field.setAccessible(true);
		return field.get(null);
	}
}
