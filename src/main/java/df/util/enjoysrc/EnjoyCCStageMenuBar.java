/*
 * Sets up the in-game menu bar across the top of the stage, on top of the engine's CCStageMenuBar.
 * onConfigureImagePaths fills the inherited path fields with image and bitmap-font names. The
 * setup methods then read those fields, so they rely on the paths having been set first.
 * setupBackgroundSprite and setupButtons turn those paths into DCSprites and pin them to screen
 * edges. setupInfoLabels lets the superclass build the icons and labels, then moves them to fixed
 * positions.
 */
package df.util.enjoysrc;

import android.view.MotionEvent;

import dy.android.at.longmenpie.engine.dcgraphicengine.DCSprite;
import dy.android.at.longmenpie.engine.dcgt.GameSetting;
import dy.android.at.longmenpie.engine.dcgt.gamesystem.GameUnit;
import dy.android.at.longmenpie.engine.dcgt.stage.CCStageMenuBar;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * 游戏菜单
 */
public class EnjoyCCStageMenuBar extends CCStageMenuBar {
	private static final String TAG = EnjoyCCStageMenuBar.class.getName();

	@Override
	protected void onConfigureImagePaths() {
		// Set Image paths
		mBGImagePath = "ui_gamemenu_bar.png";
		mPauseButtonPath = "ui_gamemenu_pause.png";
		mReportButtonPath = "ui_gamemenu_bar_middle.png";
		mTimeIconPath = "ui_gamemenu_icon_clock.png";
		mDayIconPath = "ui_gamemenu_icon_day.png";
		mScoreIconPath = "ui_gamemenu_icon_happy.png";
		mMoneyIconPath = "ui_gamemenu_icon_money.png";
		mBackButtonPath = "ui_gamemenu_back.png";
		mReadyButtonPath = "buttom_ora2.png";
		
		// On HD the larger bitmap fonts (18 and 16) are used; otherwise the 12 and 9 fonts are
		// used.
		if (GameUnit.isUsingHD()) {
			mCharMapPath = "arial18.fnt";
			mSmallCharMapPath = "arial16.fnt";
		}
		else {
			mCharMapPath = "arial12.fnt";
			mSmallCharMapPath = "arial9.fnt";
		}
	}
	
	@Override
	protected void setupBackgroundSprite() {
		final CGSize winSize = GameUnit.getDeviceScreenSize();
		
		mBGImage = new DCSprite(mBGImagePath);
		// The on-screen size is the image's content size times the image scale, using the scale's
		// width component for both axes. For example, a 480x40 image at scale 1.5 becomes 720x60.
		CGSize imageSize = CGSize.make(
				mBGImage.getContentSize().width * GameUnit.getImageScale().width,
				mBGImage.getContentSize().height * GameUnit.getImageScale().width);
		
		// For a centre-anchored sprite this puts it flush with the top-left corner. A 720x60 bar
		// on an 800-high screen lands at (360, 770).
		mBGImage.setPosition(imageSize.width / 2, winSize.height - imageSize.height / 2);
		
		// Z order 1 keeps the bar beneath the buttons, which are added at 2 to 5.
		this.addChild(mBGImage, 1);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);			
	}
	
	@Override
	protected void setupButtons() {
		final CGSize winSize = GameUnit.getDeviceScreenSize();
		
		mPauseButton = new DCSprite(mPauseButtonPath);
		mReportButton = new DCSprite(mReportButtonPath);
		mBackButton = new DCSprite(mBackButtonPath);
		//使用Button图片作为就绪按钮背景
		mReadyButton = new DCSprite(mReadyButtonPath);
		
		//在按钮图片中加入文字
		if (GameUnit.isUsingHD() && !GameSetting.isHDExist()) {
			mReadyButtonLabel = 
				CCLabel.makeLabel("下一天", CGSize.make(mReadyButton.getContentSize().width, mReadyButton.getContentSize().height), CCLabel.TextAlignment.CENTER, "Verdana", 13);
		}
		else {
			mReadyButtonLabel = 
				CCLabel.makeLabel("下一天", CGSize.make(mReadyButton.getContentSize().width, mReadyButton.getContentSize().height), CCLabel.TextAlignment.CENTER, "Verdana", 13);
		}
		// Anchoring the label's lower-left corner at the button's origin makes the label box cover
		// the button exactly.
		mReadyButtonLabel.setAnchorPoint(0, 0);
		mReadyButtonLabel.setPosition(0, 0);
		mReadyButtonLabel.setColor(ccColor3B.ccWHITE);
		mReadyButton.addChild(mReadyButtonLabel, 1);
		
		//如果字体太大按钮无法完全显示时可以修改这个比例，同时要修改setposition
		//缩放1次，注意不能多次缩放哦
		mReadyButton.setScale(mReadyButton.getScale()*0.75f);
		
		// Higher z draws on top. Pause and back end up at the same point, so back (z 4) covers
		// pause (z 2).
		this.addChild(mPauseButton, 2);
		this.addChild(mReportButton, 3);
		this.addChild(mBackButton, 4);
		this.addChild(mReadyButton, 5);
		
		// Anchor (0,1) means the position sets the top-left corner; (0.5,1) means it sets the top
		// centre.
		mPauseButton.setAnchorPoint(0, 1);
		mReportButton.setAnchorPoint(0.5f, 1);
		mBackButton.setAnchorPoint(0, 1);
		//对于setposition的效果，相当于setAnchorPoint之后再进行位置的计算
		mReadyButton.setAnchorPoint(1, 0);
		
		// Pause and back share one point: the x of unit origin, and a y that is screen height
		// minus the scale's width value.
		mPauseButton.setPosition(GameUnit.pixelFromUnit(CGPoint.make(0, 0)).x, winSize.height - GameUnit.getImageScale().width);
		mBackButton.setPosition(GameUnit.pixelFromUnit(CGPoint.make(0, 0)).x, winSize.height -  GameUnit.getImageScale().width);
		mReportButton.setPosition(winSize.width / 2, winSize.height);
		// With anchor (1,0) the ready button's bottom-right corner sits at the right screen edge,
		// 10 pixels above the bottom.
		mReadyButton.setPosition(winSize.width, 10);		
	}


	@Override
	protected void setupInfoLabels() {
		final CGSize winSize = GameUnit.getDeviceScreenSize();
		float scale = GameUnit.getImageScale().width;
				
		// The superclass creates the icons and labels, so it must run before the lines below
		// reposition them.
		super.setupInfoLabels();
		
		// The level label is centred horizontally, half a unit below the top edge.
		mLevelLabel.setPosition(
				winSize.width / 2, 
				winSize.height - GameUnit.pixelLengthFromUnitLength(0.5f));
		
		
		mDayIcon.setPosition(GameUnit.pixelFromUnit(CGPoint.make(11, 1.5f)));
		// Each label starts 5 pixels right of its icon's scaled width on the same y. An icon at
		// x=300 that is 20 wide at scale 1.5 puts its label at x=335.
		mDayLabel.setPosition(
				mDayIcon.getPosition().x + mDayIcon.getContentSize().width * scale + 5, 
				mDayIcon.getPosition().y
				);

		mTimeIcon.setPosition(GameUnit.pixelFromUnit(CGPoint.make(4, 1.5f)));
		mTimeLabel.setPosition(
				mTimeIcon.getPosition().x + mTimeIcon.getContentSize().width * scale + 5, 
				mTimeIcon.getPosition().y
				);
		// The time readout starts at 00:00.
		mTimeLabel.setString("00:00");
		
		mExpLabel.setVisible(false);
		
	}
}
