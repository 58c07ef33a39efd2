/* Stand-in for the game engine's DCProfile (the game and its engine are not in the tree): one player's profile. */
package dy.android.at.longmenpie.engine.dcgt.storage.dcprofile;

public class DCProfile {
	public String name;
	public int index;
	public int money;
	public long lastUpdated;

	public void setLastUpdatedDateNow() {
		lastUpdated = System.currentTimeMillis();
	}
}
