/*
 * Stand-in for the game engine's DCSprite (the game and its engine are not in the tree): a node
 * whose content size is that of the named asset image. It draws nothing.
 */
package dy.android.at.longmenpie.engine.dcgraphicengine;

import android.graphics.BitmapFactory;

import dy.android.at.longmenpie.engine.dcgt.GameSetting;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class DCSprite extends CCNode {
	private String filename;

	public DCSprite(String filename) {
		setImage(filename);
	}

	public String filename() {
		return filename;
	}

	/** Takes the image's size as the content size; a sprite without a file has none. */
	public void setImage(String filename) {
		this.filename = filename;
		contentSize = CGSize.make(0, 0);
		if (null == filename) {
			return;
		}
		try {
			InputStream in = GameSetting.getContext().getAssets().open(filename);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			contentSize = CGSize.make(options.outWidth, options.outHeight);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image asset " + filename, e);
		}
	}
}
