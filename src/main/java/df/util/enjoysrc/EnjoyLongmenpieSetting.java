/*
 * Settings screen with two toggle buttons, one for background music and one for sound effects.
 * onCreate reads the stored states and then builds the buttons inside the base layout. Each click
 * flips one state, swaps that button's image, and writes both states to DataManager and
 * SoundEngine.
 */
package df.util.enjoysrc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.cmgame.billing.api.GameInterface;

import dy.android.at.longmenpie.engine.dcgt.storage.DataManager;
import dy.android.at.longmenpie.engine.sound.SoundEngine;
import dy.android.at.longmenpie.qxkz.R;

public class EnjoyLongmenpieSetting extends EnjoyLongmenpieBase {

	/**
	 * Current on/off states; they are loaded before setContent because it picks each button's
	 * image from them.
	 */
	private boolean musicStatus, soundStatus;
	
	private ImageButton musicImageButton, soundImageButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleImage(R.drawable.shezhi);
		initVolumeStatus();
		setContent();
	}
	
	private void initVolumeStatus() {
		// A stored value wins; with no stored key, both settings default to
		// GameInterface.isMusicEnabled().
		musicStatus = DataManager.getBoolForKey("BGM_ENABLE_KEY", GameInterface.isMusicEnabled());
		soundStatus = DataManager.getBoolForKey("SFX_ENABLE_KEY", GameInterface.isMusicEnabled());
	}
	
	@Override
	protected void setTitleImage(int titleImageId) {
		super.setTitleImage(titleImageId);
	}
	
	@Override
	protected void setContent() {
		LinearLayout contentLinearLayout = new LinearLayout(this);
		contentLinearLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		musicImageButton = new ImageButton(this);
		// The _0 image shows the on state and _1 the off state, matching the swaps in onClick.
		if (musicStatus) {
			musicImageButton.setBackgroundResource(R.drawable.youxiyinyue_0);
		} else {
			musicImageButton.setBackgroundResource(R.drawable.youxiyinyue_1);
		}
		LinearLayout.LayoutParams musicImageButtonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 30-pixel bottom margin separates the music button from the sound button below it.
		musicImageButtonParams.setMargins(0, 0, 0, 30);
		musicImageButton.setLayoutParams(musicImageButtonParams);
		musicImageButton.setOnClickListener(this);
		contentLinearLayout.addView(musicImageButton);
				
		soundImageButton = new ImageButton(this);
		if (soundStatus) {
			soundImageButton.setBackgroundResource(R.drawable.youxiyinxiao_0);
		} else {
			soundImageButton.setBackgroundResource(R.drawable.youxiyinxiao_1);
		}
		LinearLayout.LayoutParams soundImageButtonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		soundImageButtonParams.setMargins(0, 0, 0, 0);
		soundImageButton.setLayoutParams(soundImageButtonParams);
		soundImageButton.setOnClickListener(this);
		contentLinearLayout.addView(soundImageButton);
		
		// baseRelativeLayout comes from EnjoyLongmenpieBase, and the column is centered in it.
		baseRelativeLayout.addView(contentLinearLayout, contentLayoutParams);
	}

	@Override
	public void onClick(View v) {
		// Base handling runs first for every click, including clicks on views other than these two
		// buttons.
		super.onClick(v);
		if (v == musicImageButton) {
			if (musicStatus) {
				musicImageButton.setBackgroundResource(R.drawable.youxiyinyue_1);
				musicStatus = false;
			} else {
				musicImageButton.setBackgroundResource(R.drawable.youxiyinyue_0);
				musicStatus = true;	
			}
		} else if (v == soundImageButton) {
			if (soundStatus) {
				soundImageButton.setBackgroundResource(R.drawable.youxiyinxiao_1);
				soundStatus = false;
			} else {
				soundImageButton.setBackgroundResource(R.drawable.youxiyinxiao_0);
				soundStatus = true;
			}
		}
		// Both settings are saved and applied on every click, even one that hit neither button, so
		// storage and SoundEngine always match the fields.
		DataManager.setBoolForKey("BGM_ENABLE_KEY", musicStatus);
		SoundEngine.sharedManager().enableMusicTrack(musicStatus);
		DataManager.setBoolForKey("SFX_ENABLE_KEY", soundStatus);
		SoundEngine.sharedManager().enableSound(soundStatus);
	}
}
