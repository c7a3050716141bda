/* Stand-in for AndEngine's BitmapTexture: reads the image's size from its stream when it is made,
 * as the real one does; a missing image fails there. */
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture extends Texture {

	public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener) throws IOException {
		this(readBounds(pInputStreamOpener));
	}

	private BitmapTexture(final BitmapFactory.Options pBounds) {
		super(pBounds.outWidth, pBounds.outHeight);
	}

	/** The width and height of the image that the opener gives, in outWidth and outHeight. */
	public static BitmapFactory.Options readBounds(final IInputStreamOpener pInputStreamOpener) throws IOException {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pInputStreamOpener.open()) {
			BitmapFactory.decodeStream(in, null, bounds);
		}
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			throw new IOException("Not an image");
		}
		return bounds;
	}
}
