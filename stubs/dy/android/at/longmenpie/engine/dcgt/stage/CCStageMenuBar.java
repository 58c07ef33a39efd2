/*
 * Stand-in for the game engine's stage menu bar (the game and its engine are not in the tree).
 * Making a bar runs its set-up steps in order: image paths, background, buttons, info labels.
 * Only the info labels have a set-up of the engine's own here; it draws nothing.
 */
package dy.android.at.longmenpie.engine.dcgt.stage;

import android.view.MotionEvent;

import dy.android.at.longmenpie.engine.dcgraphicengine.DCSprite;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCStageMenuBar extends CCNode {
	protected String mBGImagePath, mPauseButtonPath, mReportButtonPath, mTimeIconPath, mDayIconPath,
			mScoreIconPath, mMoneyIconPath, mBackButtonPath, mReadyButtonPath;
	protected String mCharMapPath, mSmallCharMapPath;
	protected DCSprite mBGImage, mPauseButton, mReportButton, mBackButton, mReadyButton;
	protected DCSprite mTimeIcon, mDayIcon;
	protected CCLabel mReadyButtonLabel, mLevelLabel, mDayLabel, mTimeLabel, mExpLabel;

	public CCStageMenuBar() {
		onConfigureImagePaths();
		setupBackgroundSprite();
		setupButtons();
		setupInfoLabels();
	}

	protected void onConfigureImagePaths() {
	}

	protected void setupBackgroundSprite() {
	}

	protected void setupButtons() {
	}

	protected void setupInfoLabels() {
		mLevelLabel = makeInfoLabel(mCharMapPath);
		mDayLabel = makeInfoLabel(mSmallCharMapPath);
		mTimeLabel = makeInfoLabel(mSmallCharMapPath);
		mExpLabel = makeInfoLabel(mSmallCharMapPath);
		mDayIcon = new DCSprite(mDayIconPath);
		mTimeIcon = new DCSprite(mTimeIconPath);
		addChild(mDayIcon, 6);
		addChild(mTimeIcon, 6);
	}

	private CCLabel makeInfoLabel(String font) {
		CCLabel label = CCLabel.makeLabel("", CGSize.make(0, 0), CCLabel.TextAlignment.LEFT, font, 0);
		addChild(label, 7);
		return label;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
}
