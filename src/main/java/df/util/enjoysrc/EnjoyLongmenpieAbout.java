/*
 * Shows the about screen. On top of the base activity's background and return button, it adds a
 * title image and a scrolling block of white text giving the game's name, type, publisher and
 * support contacts.
 */
package df.util.enjoysrc;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dy.android.at.longmenpie.qxkz.R;

public class EnjoyLongmenpieAbout extends EnjoyLongmenpieBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate builds baseRelativeLayout and the return button. It must run before
		// setTitleImage and setContent, which add views to that layout.
		super.onCreate(savedInstanceState);
		setTitleImage(R.drawable.guanyu);
		setContent();
	}
	
	@Override
	protected void setTitleImage(int titleImageId){
		super.setTitleImage(titleImageId);
	}
	
	@Override
	protected void setContent(){
		ScrollView aboutScrollView = new ScrollView(this);
		RelativeLayout.LayoutParams aboutLayoutParams 
		    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// setMargins takes raw pixels, so the scroll view is inset 150 px left and right and 130
		// px top and bottom regardless of screen density.
		aboutLayoutParams.setMargins(150, 130, 150, 130);
		
		String aboutMSG = "游戏名称：Q侠客栈\n应用类型：策略类\n"
		                + "开发商信息：示例工作室为Q侠客栈的软件著作权人。"
                		+ "示例工作室授权中国移动手机游戏基地在中国大陆从事本游戏的商业运营。"
                		+ "示例工作室同时负责处理本游戏运营的相关客服服务及技术支持。\n"
                		+ "客服电话：000-0000-0000\n客服邮箱：support@studio.example\n";
		TextView textView = new TextView(this);
		RelativeLayout.LayoutParams textLayoutParams 
		    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textView.setText(aboutMSG);
		textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// With no unit given, the size of 16 is in scaled pixels.
		textView.setTextSize(16);
		textView.setTextColor(Color.WHITE);
		aboutScrollView.addView(textView, textLayoutParams);
		baseRelativeLayout.addView(aboutScrollView, aboutLayoutParams);
	}
}
