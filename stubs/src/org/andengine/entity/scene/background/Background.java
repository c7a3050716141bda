/* Stand-in for AndEngine's Background: what the scene shows behind its children. Nothing is drawn. */
package org.andengine.entity.scene.background;

public class Background {
}
