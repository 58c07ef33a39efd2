/*
 * Stand-in for the game's own activity (the game and its engine are not in the tree). It does
 * the game's part plainly: it sets up the project's settings, context and profile, shows the
 * project's main menu, and opens a stage of the project's classes on a new game.
 */
package dy.android.at.longmenpie;

import android.app.Activity;
import android.os.Bundle;

import df.util.enjoysrc.EnjoyCCStageMenuBar;
import df.util.enjoysrc.EnjoyGameSetting;
import df.util.enjoysrc.EnjoyLongmenpieUtil;
import df.util.enjoysrc.EnjoyMenuViewController;
import df.util.enjoysrc.EnjoyPrettyFacility;
import df.util.enjoysrc.EnjoyPrettyFacilityUser;
import df.util.enjoysrc.EnjoyPrettyStaff;
import df.util.enjoysrc.EnjoyPrettyStage;

import dy.android.at.longmenpie.engine.dcgt.stage.StageViewController;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyStage;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class LongmenpieActivity extends Activity {
	private PrettyStage stage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyGameSetting.init(this);
		EnjoyLongmenpieUtil.initContext(this);
		EnjoyLongmenpieUtil.setDefaultProfile();
		CCDirector.sharedDirector().setActivity(this);
		showMainMenu();
	}

	public void showMainMenu() {
		stage = null;
		setContentView(new EnjoyMenuViewController(this));
	}

	/** The stage that is open, or null on the main menu. */
	public PrettyStage getStage() {
		return stage;
	}

	public void startStage() {
		stage = new EnjoyPrettyStage();
		stage.stageViewController = new StageViewController(this, stage);
		setContentView(stage.stageViewController);
		EnjoyLongmenpieUtil.getMoreMoney(stage.stageViewController.mGetMoreMoneyButton);
		stage.menuBar = new EnjoyCCStageMenuBar();
		EnjoyPrettyStaff staff = new EnjoyPrettyStaff(1, 1, 1, CGPoint.make(100, 100));
		EnjoyPrettyFacility facility = new EnjoyPrettyFacility(1, 0, 1, CGPoint.make(240, 160));
		EnjoyPrettyFacilityUser user = new EnjoyPrettyFacilityUser(1, CGPoint.make(400, 60));
		stage.addStageObject(staff);
		stage.addStageObject(facility);
		stage.addStageObject(user);
		user.enterFacility(facility, 0);
		EnjoyLongmenpieUtil.setPrettyStage(stage);
		stage.setMoney(EnjoyLongmenpieUtil.getGameMoney());
		stage.resumeGame();
	}
}
