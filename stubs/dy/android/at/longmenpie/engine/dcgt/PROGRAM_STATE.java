/* Stand-in for the game engine's program states (the game and its engine are not in the tree). */
package dy.android.at.longmenpie.engine.dcgt;

public enum PROGRAM_STATE {
	PROGRAM_MAINMENU_STATE,
}
