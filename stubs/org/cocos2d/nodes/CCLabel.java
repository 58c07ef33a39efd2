/* Stand-in for cocos2d's CCLabel (the cocos2d renderer is not in the tree): it keeps its text and font. */
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCNode {

	public enum TextAlignment {
		LEFT, CENTER
	}

	private String string;
	private String fontName;

	/**
	 * Alignment and font size are ignored here; cocos2d draws the text using both.
	 */
	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		label.fontName = fontName;
		label.contentSize = CGSize.make(dimensions.width, dimensions.height);
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public String getFontName() {
		return fontName;
	}
}
