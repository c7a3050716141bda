/* Stand-in for AndEngine's Font: a font of a size and colour. A letter is taken as 0.6 of the size
 * wide and a line as the size high. */
package org.andengine.opengl.font;

public class Font {

	private final float mSize;
	private final int mColor;
	private boolean mLoaded;

	Font(final float pSize, final int pColor) {
		mSize = pSize;
		mColor = pColor;
	}

	public float getLetterWidth() {
		return 0.6f * mSize;
	}

	public float getLineHeight() {
		return mSize;
	}

	public void load() {
		mLoaded = true;
	}

	public void unload() {
		mLoaded = false;
	}
}
