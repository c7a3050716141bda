/* Stand-in for AndEngine's Text: holds its characters, at most as many as it was made with; its
 * width and height follow the font size, the longest line and the line count. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pText.length();
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		// Throws IllegalArgumentException here; AndEngine throws its OutOfCharactersException past
		// the maximum.
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text longer than its " + mCharactersMaximum + " characters: " + pText);
		}
		mText = pText;
		int longest = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (final String line : lines) {
			longest = Math.max(longest, line.length());
		}
		// Sized by a fixed ratio; AndEngine measures glyphs.
		setSize(longest * mFont.getLetterWidth(), lines.length * mFont.getLineHeight());
	}
}
