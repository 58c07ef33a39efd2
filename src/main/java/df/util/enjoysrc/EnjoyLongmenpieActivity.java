/*
 * Game activity that adds billing hooks to LongmenpieActivity. It starts the billing SDK on
 * create, stops the time-billing task on pause and sends the back key into the exit flow. On the
 * first resume of each entry, it copies the SDK's music setting into stored preferences and the
 * sound engine.
 */
package df.util.enjoysrc;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import dy.android.at.longmenpie.LongmenpieActivity;
import dy.android.at.longmenpie.engine.dcgt.storage.DataManager;
import dy.android.at.longmenpie.engine.sound.SoundEngine;

public class EnjoyLongmenpieActivity extends LongmenpieActivity {	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键时进入退出游戏流程
        switch (keyCode) {
        // The back key starts the exit flow. Every key returns true, so no key event reaches the
        // superclass.
        case KeyEvent.KEYCODE_BACK: {        	
            EnjoyLongmenpiePay.exitGame(this);
            break;
        }
        }
        return true;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		EnjoyLongmenpiePay.initBillingSdk(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// The timed billing task is stopped before the superclass pauses.
		EnjoyLongmenpiePay.stopTimeBillingTask();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if(EnjoyLongmenpieUtil.isFirstResumeEveryEnter(this)) {
			// The flag is cleared at once, so later resumes in the same entry skip the sound sync.
			EnjoyLongmenpieUtil.setFirstResumeEveryEnter(this, false);
			
			DataManager.setBoolForKey("BGM_ENABLE_KEY", GameInterface.isMusicEnabled());
			SoundEngine.sharedManager().enableMusicTrack(GameInterface.isMusicEnabled());
			
			// Sound effects follow the same isMusicEnabled value as the music.
			DataManager.setBoolForKey("SFX_ENABLE_KEY", GameInterface.isMusicEnabled());
			SoundEngine.sharedManager().enableSound(GameInterface.isMusicEnabled());
		}
	}
}
