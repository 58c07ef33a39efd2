/*
 * Main-menu view that inflates its own layout on top of the base menu and routes every button
 * click through one switch. Start either runs the time-billing check or begins a new game. Help,
 * options and about open activities by class name through rootViewController, and quit asks for
 * exit confirmation through EnjoyLongmenpiePay.exitGame.
 */
package df.util.enjoysrc;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import df.util.enjoyad.cmcc.EnjoyitCmccMenu;

import dy.android.at.longmenpie.engine.dcgt.menu.MenuViewController;
import dy.android.at.longmenpie.qxkz.R;

public class EnjoyMenuViewController extends MenuViewController implements OnClickListener {

	public EnjoyMenuViewController(Context context) {
		super(context);
	}
	
	public EnjoyMenuViewController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnjoyMenuViewController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void achievementsOnClick() {
		super.achievementsOnClick();
	}

	@Override
	protected void inflateView() {
		// Base inflation runs first; this layout is then added into the same view, and
		// mStartGameButton is reassigned to this layout's start button.
		super.inflateView();
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.enjoy_main_menu, this);
		
		mStartGameButton = (Button)findViewById(R.id.enjoyit_button_start);
		mStartGameButton.setOnClickListener(this);
		
		loadButtons();
	}

	/**
	 * All five buttons use this view as their listener, so every click lands in the onClick
	 * switch.
	 */
	private void loadButtons() {
		EnjoyLongmenpieUtil.loadButton(R.id.enjoyit_button_help, this, this);
		EnjoyLongmenpieUtil.loadButton(R.id.enjoyit_button_option, this, this);
		EnjoyLongmenpieUtil.loadButton(R.id.enjoyit_button_more, this, this);
		EnjoyLongmenpieUtil.loadButton(R.id.enjoyit_button_about, this, this);
		EnjoyLongmenpieUtil.loadButton(R.id.enjoyit_button_quit, this, this);
	}
	
	@Override
	protected void newGameOnClick() {
		super.newGameOnClick();
	}

	@Override
	protected void resumeOnClick() {
		super.resumeOnClick();
	}

	@Override
	public void updateCurrentProfileLabel() {
		super.updateCurrentProfileLabel();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enjoyit_button_start:
			// When the stored flag is set, this click starts no game; isNeedTimeBilling checks the
			// saved free time again and, if it is past the limit and unpaid, posts the payment
			// request.
			boolean isTimeBilling = EnjoyLongmenpiePay.getNeedTimeBilling();
			if (isTimeBilling) {
				EnjoyLongmenpiePay.isNeedTimeBilling();
			} else {
				newGameOnClick();
			}
			break;
		case R.id.enjoyit_button_help:
			startNewActivity(EnjoyLongmenpieHelp.class.getName());
			break;
		case R.id.enjoyit_button_option:
			startNewActivity(EnjoyLongmenpieSetting.class.getName());
			break;
		case R.id.enjoyit_button_more:
			EnjoyitCmccMenu.clickMenuMore(this.rootViewController);
			break;
		case R.id.enjoyit_button_about:
			startNewActivity(EnjoyLongmenpieAbout.class.getName());
			break;
		case R.id.enjoyit_button_quit:
			EnjoyLongmenpiePay.exitGame(rootViewController);
		default:
			break;
		}
	}
	
	/**
	 * rootViewController serves as both the package context and the starter, so the activity named
	 * here must be in its package.
	 */
	private void startNewActivity(String activityName) {
		Intent intent = new Intent();
		intent.setClassName(rootViewController, activityName);
		this.rootViewController.startActivity(intent);
	}
}
