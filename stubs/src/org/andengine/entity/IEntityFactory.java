/* Stand-in for AndEngine's IEntityFactory: makes the entities of a particle system. */
package org.andengine.entity;

public interface IEntityFactory<T extends IEntity> {

	T create(float pX, float pY);
}
