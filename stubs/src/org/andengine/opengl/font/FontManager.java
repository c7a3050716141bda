/* Stand-in for AndEngine's FontManager: nothing is uploaded, so it holds nothing. */
package org.andengine.opengl.font;

public class FontManager {
}
