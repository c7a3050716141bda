/* Stand-in for AndEngine's Font: a font of a size, with nothing to load or unload. A letter is taken
 * as 0.6 of the size wide and a line as the size high. */
package org.andengine.opengl.font;

public class Font {

	private final float mSize;

	Font(final float pSize) {
		mSize = pSize;
	}

	public float getLetterWidth() {
		return 0.6f * mSize;
	}

	public float getLineHeight() {
		return mSize;
	}

	/**
	 * Empty here; AndEngine's loads the font's texture.
	 */
	public void load() {
	}

	public void unload() {
	}
}
