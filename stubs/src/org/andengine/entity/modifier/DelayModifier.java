/* Stand-in for AndEngine's DelayModifier: changes nothing, only takes its time. */
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration);
	}
}
