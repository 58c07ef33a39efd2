/*
 * Checks the main menu's secondary screens and its exit paths. Each test starts the app, clicks a
 * menu button, builds the activity that the click started and inspects its layout. It then checks
 * what the screen changes in stored settings, in the SoundEngine, in the billing timer and in the
 * first-resume flag. Views are found by their child position inside baseRelativeLayout, so the
 * child order is part of what these tests pin down: the title image at index 1 and the content at
 * index 2.
 */
package df.util.enjoysrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dy.android.at.longmenpie.engine.dcgt.storage.DataManager;
import dy.android.at.longmenpie.engine.sound.SoundEngine;
import dy.android.at.longmenpie.qxkz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuScreensTest extends GameTestBase {

	private static int titleOf(EnjoyLongmenpieBase screen) {
		// Every screen is expected to keep its title ImageView at index 1, so reordering the
		// children breaks all the title checks.
		return shadowOf(((ImageView) screen.baseRelativeLayout.getChildAt(1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void helpShowsTitleAndTextAndReturnFinishes() {
		startApp();
		click(R.id.enjoyit_button_help);
		EnjoyLongmenpieHelp help = nextStarted(EnjoyLongmenpieHelp.class);
		assertEquals(R.drawable.enjoyit_dialog_bg, drawableOf(help.baseRelativeLayout));
		assertEquals(R.drawable.enjoyit_button_return_x, drawableOf(help.returnImageButton));
		assertEquals(R.drawable.bangzhu, titleOf(help));
		ScrollView scroll = (ScrollView) help.baseRelativeLayout.getChildAt(2);
		assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("《Q侠客栈》"));

		// A click on any view other than the return button must not close the screen; only
		// returnImageButton finishes it.
		help.onClick(scroll);
		assertFalse(help.isFinishing());
		help.returnImageButton.performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutAndMoreShowTheirTitlesAndReturn() {
		startApp();
		click(R.id.enjoyit_button_about);
		EnjoyLongmenpieAbout about = nextStarted(EnjoyLongmenpieAbout.class);
		assertEquals(R.drawable.guanyu, titleOf(about));
		TextView aboutText = (TextView) ((ViewGroup) about.baseRelativeLayout.getChildAt(2)).getChildAt(0);
		assertTrue(aboutText.getText().toString().startsWith("游戏名称：Q侠客栈"));
		about.returnImageButton.performClick();
		assertTrue(about.isFinishing());

		click(R.id.enjoyit_button_more);
		EnjoyLongmenpieMore more = nextStarted(EnjoyLongmenpieMore.class);
		assertEquals(R.drawable.gengduo, titleOf(more));
		assertEquals("更多游戏，敬请期待！", ((TextView) more.baseRelativeLayout.getChildAt(2)).getText().toString());
		more.returnImageButton.performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void settingsSwapSaveAndApplyTheSwitches() {
		startApp();
		click(R.id.enjoyit_button_option);
		EnjoyLongmenpieSetting setting = nextStarted(EnjoyLongmenpieSetting.class);
		LinearLayout content = (LinearLayout) setting.baseRelativeLayout.getChildAt(2);
		View music = content.getChildAt(0), sound = content.getChildAt(1);
		assertEquals(R.drawable.youxiyinyue_0, drawableOf(music));
		assertEquals(R.drawable.youxiyinxiao_0, drawableOf(sound));

		music.performClick();
		assertEquals(R.drawable.youxiyinyue_1, drawableOf(music));
		// The defaults passed to getBoolForKey are the opposite of the expected values, so a key
		// that was never written fails the check. BGM must be stored false, and SFX must be
		// present and still true.
		assertFalse(DataManager.getBoolForKey("BGM_ENABLE_KEY", true));
		assertTrue(DataManager.getBoolForKey("SFX_ENABLE_KEY", false));
		assertFalse(SoundEngine.sharedManager().musicEnabled);
		assertTrue(SoundEngine.sharedManager().soundEnabled);

		sound.performClick();
		assertEquals(R.drawable.youxiyinxiao_1, drawableOf(sound));
		assertFalse(DataManager.getBoolForKey("SFX_ENABLE_KEY", true));
		assertFalse(SoundEngine.sharedManager().soundEnabled);
		setting.returnImageButton.performClick();
		assertTrue(setting.isFinishing());

		// Reopening the screen must read the saved switches back, so both show the _1 images that
		// the test pairs with a switch turned off.
		click(R.id.enjoyit_button_option);
		LinearLayout reopened = (LinearLayout) nextStarted(EnjoyLongmenpieSetting.class).baseRelativeLayout.getChildAt(2);
		assertEquals(R.drawable.youxiyinyue_1, drawableOf(reopened.getChildAt(0)));
		assertEquals(R.drawable.youxiyinxiao_1, drawableOf(reopened.getChildAt(1)));
	}

	@Test
	public void quitConfirmedFinishesAndStopsTheTimer() throws Exception {
		startApp();
		// The timer is started by hand so the test can see the confirmed quit stop it. The
		// first-resume flag must be false after startApp and true again once the quit is
		// confirmed.
		EnjoyLongmenpiePay.timeBillingTask();
		assertNotNull(billingTimer());
		assertFalse(EnjoyLongmenpieUtil.isFirstResumeEveryEnter(activity));

		click(R.id.enjoyit_button_quit);
		// The positive button of the exit dialog calls onConfirmExit; idle lets the work the
		// activity posts in response run before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertTrue(EnjoyLongmenpieUtil.isFirstResumeEveryEnter(activity));
		assertNull(billingTimer());
	}

	@Test
	public void backKeyOpensExitDialogAndCancelKeepsPlaying() {
		startApp();
		// onKeyDown must consume the back key by returning true, and open the exit dialog instead
		// of finishing the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// Unlike a confirmed quit, cancelling must leave the first-resume flag false.
		assertFalse(EnjoyLongmenpieUtil.isFirstResumeEveryEnter(activity));
	}

	@Test
	public void firstResumeCopiesTheSdkMusicSwitchOnceAndPauseStopsTimer() throws Exception {
		// cmgame.music is what GameInterface.isMusicEnabled reads. Set to false before startApp,
		// the first resume must copy that off switch into both the BGM and the SFX keys and into
		// the sound engine.
		System.setProperty("cmgame.music", "false");
		startApp();
		assertFalse(DataManager.getBoolForKey("BGM_ENABLE_KEY", true));
		assertFalse(DataManager.getBoolForKey("SFX_ENABLE_KEY", true));
		assertFalse(SoundEngine.sharedManager().musicEnabled);
		assertFalse(SoundEngine.sharedManager().soundEnabled);

		EnjoyLongmenpiePay.timeBillingTask();
		// Switching the music switch on after the first resume must change nothing: the later
		// onResume keeps BGM off, so the copy is made on the first resume only. The onPause in
		// between must also stop the timer started just before it.
		System.setProperty("cmgame.music", "true");
		activity.onPause();
		assertNull(billingTimer());
		activity.onResume();
		assertFalse(DataManager.getBoolForKey("BGM_ENABLE_KEY", true));
		assertFalse(SoundEngine.sharedManager().musicEnabled);
	}
}
