/* Stand-in for the game engine's SoundEngine (the game and its engine are not in the tree): it keeps the switches and plays nothing. */
package dy.android.at.longmenpie.engine.sound;

public class SoundEngine {
	private static final SoundEngine sharedManager = new SoundEngine();

	public boolean musicEnabled = true;
	public boolean soundEnabled = true;
	/** The last sound effect asked for. */
	public String lastSoundEffect;

	public static SoundEngine sharedManager() {
		return sharedManager;
	}

	public void enableMusicTrack(boolean enabled) {
		musicEnabled = enabled;
	}

	public void enableSound(boolean enabled) {
		soundEnabled = enabled;
	}

	public void playSoundEffect(String name) {
		lastSoundEffect = name;
	}
}
