/*
 * Stand-in for cocos2d's node base (the cocos2d renderer is not in the tree): it keeps position,
 * anchor point, scale, colour, visibility, content size and children, and draws nothing.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	protected CGPoint position = CGPoint.make(0, 0);
	protected CGPoint anchorPoint = CGPoint.make(0.5f, 0.5f);
	protected float scaleX = 1, scaleY = 1;
	protected ccColor3B color = ccColor3B.ccWHITE;
	protected boolean visible = true;
	protected CGSize contentSize = CGSize.make(0, 0);
	protected int zOrder;
	protected final List<CCNode> children = new ArrayList<CCNode>();

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.make(x, y);
	}

	public CGPoint getAnchorPoint() {
		return anchorPoint;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	/** The scale across, as cocos2d gives it. */
	public float getScale() {
		return scaleX;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public ccColor3B getColor() {
		return color;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	/**
	 * Children are appended in call order and no parent is set, unlike cocos2d, which inserts each
	 * child by its z order and sets the child's parent.
	 */
	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		children.add(child);
	}

	public void addChild(CCNode child) {
		addChild(child, child.zOrder);
	}

	public List<CCNode> getChildren() {
		return children;
	}
}
