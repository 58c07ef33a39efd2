/*
 * Launches EnjoyLongmenpieActivity under Robolectric, prints each visible view that has a resource
 * id, and checks that billing was initialized with this activity and that the six main-menu
 * buttons show their labels.
 */
package df.util.enjoysrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import dy.android.at.longmenpie.qxkz.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a phone would and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherShowsMainMenuWithBillingReady() {
		// setup drives the activity through create, start and resume, so the menu layout is
		// inflated before the views are read.
		EnjoyLongmenpieActivity activity = Robolectric.buildActivity(EnjoyLongmenpieActivity.class).setup().get();
		List<String> screen = new ArrayList<String>();
		describe(activity.getWindow().getDecorView(), screen);
		System.out.println("Screen of EnjoyLongmenpieActivity:");
		for (String line : screen) {
			System.out.println("  " + line);
		}

		assertSame(activity, GameInterface.getInitializedActivity());
		int[] buttons = { R.id.enjoyit_button_start, R.id.enjoyit_button_help, R.id.enjoyit_button_option,
				R.id.enjoyit_button_more, R.id.enjoyit_button_about, R.id.enjoyit_button_quit };
		// The expected label for each button, in the same order as buttons.
		String[] words = { "开始游戏", "帮助", "设置", "更多", "关于", "退出" };
		for (int i = 0; i < buttons.length; i++) {
			TextView button = (TextView) activity.findViewById(buttons[i]);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertEquals(words[i], button.getText().toString());
		}
	}

	/** One line a visible view that has an id: its id name and its text or image. */
	static void describe(View view, List<String> out) {
		// A hidden view hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f are named, e.g. 0x7f0a0012 >> 24 is 0x7f; other ids,
		// such as generated ones, are skipped, but their children are still walked.
		if (view.getId() > 0 && view.getId() >> 24 == 0x7f) {
			String what = (view instanceof TextView) ? "text \"" + ((TextView) view).getText() + "\""
					: (view instanceof ImageView) ? "image" : view.getClass().getSimpleName();
			out.add(view.getResources().getResourceEntryName(view.getId()) + ": " + what);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
