/*
 * Base activity for the text screens. onCreate builds a full-screen RelativeLayout with a dialog
 * background, makes it the content view, and adds a bottom-centred return button that finishes the
 * activity. Subclasses call setTitleImage and setContent after super.onCreate to add their own
 * views into baseRelativeLayout. setContent adds nothing unless overridden.
 */
package df.util.enjoysrc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dy.android.at.longmenpie.qxkz.R;

public class EnjoyLongmenpieBase extends Activity implements View.OnClickListener{
	
	/**
	 * The root layout is created in onCreate and stays null before then. Subclasses add their
	 * views to it.
	 */
	protected RelativeLayout baseRelativeLayout;
	protected ImageButton returnImageButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseLayout();
		// The return button is added before any subclass content. Views added later are drawn
		// above it where they overlap.
		setReturnButton();
	}
		
	private void setBaseLayout(){
		baseRelativeLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams baseLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		baseRelativeLayout.setBackgroundResource(R.drawable.enjoyit_dialog_bg);
		setContentView(baseRelativeLayout, baseLayoutParams);
	}
	
	protected void setTitleImage(int titleImageId){
		ImageView titleImageView = new ImageView(this);
		RelativeLayout.LayoutParams titleLayoutParams 
		    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		titleImageView.setImageResource(titleImageId);
		titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The 50 px top margin keeps the title clear of the top edge.
		titleLayoutParams.setMargins(0, 50, 0, 0);
		baseRelativeLayout.addView(titleImageView, titleLayoutParams);
	}

	protected void setContent(){
		//默认的setContent()没有页面内容,
		//在继承类中可以通过重写setContent()添加内容
	}
		
	private void setReturnButton(){
		returnImageButton = new ImageButton(this);
		returnImageButton.setBackgroundResource(R.drawable.enjoyit_button_return_x);
		RelativeLayout.LayoutParams returnImageButtonParams 
		    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		returnImageButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		returnImageButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The 30 px bottom margin lifts the return button off the bottom edge.
		returnImageButtonParams.setMargins(0, 0, 0, 30);
		returnImageButton.setOnClickListener(this);
		baseRelativeLayout.addView(returnImageButton, returnImageButtonParams);
	}
	
	@Override
	public void onClick(View v){
		// Only the return button registers this listener here. Clicks from any other view are
		// ignored.
		if (v.equals(returnImageButton)) {
			finish();
		}
	}
}
