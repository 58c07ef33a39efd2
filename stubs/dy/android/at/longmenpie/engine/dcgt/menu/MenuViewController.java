/*
 * Stand-in for the game engine's main menu view (the game and its engine are not in the tree).
 * Its own look is left to inflateView; a new game or a resumed one opens the stage.
 */
package dy.android.at.longmenpie.engine.dcgt.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import dy.android.at.longmenpie.LongmenpieActivity;

public class MenuViewController extends RelativeLayout {
	protected Button mStartGameButton;
	protected LongmenpieActivity rootViewController;

	public MenuViewController(Context context) {
		super(context);
		init(context);
	}

	public MenuViewController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MenuViewController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		rootViewController = (LongmenpieActivity) context;
		inflateView();
	}

	protected void inflateView() {
	}

	protected void newGameOnClick() {
		rootViewController.startStage();
	}

	/** The stand-in keeps no running game, so resuming starts the stage anew. */
	protected void resumeOnClick() {
		rootViewController.startStage();
	}

	/** The stand-in has no achievements screen. */
	protected void achievementsOnClick() {
	}

	/** The stand-in's menu shows no profile label. */
	public void updateCurrentProfileLabel() {
	}
}
