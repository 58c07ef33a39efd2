/*
 * Stand-in for the game engine's stage view (the game and its engine are not in the tree): it
 * holds the purchase view (layout ui_purchase_view) and the get-more-money button. The purchase
 * view's OK button buys the stage's selection until someone replaces its action.
 */
package dy.android.at.longmenpie.engine.dcgt.stage;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import dy.android.at.longmenpie.LongmenpieActivity;
import dy.android.at.longmenpie.engine.dcgt.PROGRAM_STATE;
import dy.android.at.longmenpie.engine.prettytemplate.PrettyStage;
import dy.android.at.longmenpie.qxkz.R;

public class StageViewController extends FrameLayout {
	public Button mPurchaseOKButton;
	public final Button mGetMoreMoneyButton;
	private final LongmenpieActivity rootViewController;
	private final PrettyStage stage;

	public StageViewController(LongmenpieActivity activity, PrettyStage stage) {
		super(activity);
		this.rootViewController = activity;
		this.stage = stage;
		inflate(activity, R.layout.ui_purchase_view, this);
		mPurchaseOKButton = (Button) findViewById(R.id.ui_purchase_ok_button);
		mGetMoreMoneyButton = new Button(activity);
		mGetMoreMoneyButton.setText("更多金币");
		addView(mGetMoreMoneyButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public Activity getRootViewController() {
		return rootViewController;
	}

	public void showPurchaseView(int cost) {
		((TextView) findViewById(R.id.ui_purchase_cost_label)).setText(String.valueOf(cost));
		findViewById(R.id.ui_purchase_cost_label).setVisibility(View.VISIBLE);
		findViewById(R.id.ui_purchase_money_icon).setVisibility(View.VISIBLE);
		mPurchaseOKButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePurchaseView();
				stage.purchaseOKCallBack();
			}
		});
		findViewById(R.id.ui_purchase_view).setVisibility(View.VISIBLE);
	}

	public void hidePurchaseView() {
		findViewById(R.id.ui_purchase_view).setVisibility(View.GONE);
	}

	public void dismissAndBackToProgramState(PROGRAM_STATE state) {
		if (PROGRAM_STATE.PROGRAM_MAINMENU_STATE == state) {
			rootViewController.showMainMenu();
		}
	}
}
