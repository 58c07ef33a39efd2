/*
 * Placeholder "more games" screen: a title image plus one centred line of white text saying more
 * games are coming.
 */
package df.util.enjoysrc;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dy.android.at.longmenpie.qxkz.R;

public class EnjoyLongmenpieMore extends EnjoyLongmenpieBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleImage(R.drawable.gengduo);
		setContent();
	}
	
	@Override
	protected void setTitleImage(int titleImageId){
		super.setTitleImage(titleImageId);
	}
	
	@Override
	protected void setContent(){
		TextView textView = new TextView(this);
		RelativeLayout.LayoutParams textLayoutParams 
		    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textView.setText("更多游戏，敬请期待！");
		// The text is added straight to baseRelativeLayout, so CENTER_IN_PARENT centres it on the
		// whole screen.
		textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		textView.setTextSize(16);
		textView.setTextColor(Color.WHITE);
		baseRelativeLayout.addView(textView, textLayoutParams);
	}
}
