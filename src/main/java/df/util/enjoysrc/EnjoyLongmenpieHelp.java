/*
 * Shows the help screen: a title image above a scrolling, inset block of white text describing the
 * game.
 */
package df.util.enjoysrc;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dy.android.at.longmenpie.qxkz.R;

public class EnjoyLongmenpieHelp extends EnjoyLongmenpieBase{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleImage(R.drawable.bangzhu);
		setContent();
	}
	
	@Override
	protected void setTitleImage(int titleImageId){
		super.setTitleImage(titleImageId);
	}

	@Override
	protected void setContent(){
		String helpMSG = "《Q侠客栈》是一款以古代客栈为背景元素的，休闲经营类游戏。" 
			+ "12种不同场景，5种烹调类型、有各式各样要求的怪异客人。" 
			+ "获取足够的金币后可以聘请更多的店小二，并可以升级他们的工作数度。" 
			+ "画面搞笑、元素丰富、操作简单易上手，配合场景的不同轻松音乐，带给您轻松的经营氛围。";
		ScrollView helpScrollView = new ScrollView(this);
		RelativeLayout.LayoutParams helpLayoutParams 
		    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The scroll view is inset by raw pixel margins, 150 px at the sides and 130 px at top and
		// bottom.
		helpLayoutParams.setMargins(150, 130, 150, 130);
		TextView textView = new TextView(this);
		RelativeLayout.LayoutParams textLayoutParams 
		    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		textView.setText(helpMSG);
		textView.setTextSize(16);
		textView.setTextColor(Color.WHITE);
		helpScrollView.addView(textView, textLayoutParams);
		baseRelativeLayout.addView(helpScrollView, helpLayoutParams);
	}
}
