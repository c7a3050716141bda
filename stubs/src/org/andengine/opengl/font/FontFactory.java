/* Stand-in for AndEngine's FontFactory: a font from a font asset, which must exist. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		// Opens the asset only to check it; AndEngine loads its typeface.
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			return new Font(pSize);
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found " + pAssetPath, e);
		}
	}
}
