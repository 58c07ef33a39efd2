/* Stand-in for the game engine's facility states (the game and its engine are not in the tree). */
package dy.android.at.longmenpie.engine.prettytemplate;

public enum FACILITY_STATE {
	FACILITY_IDLE,
	FACILITY_IN_USE,
	FACILITY_SHOWING_UPGRADE,
}
