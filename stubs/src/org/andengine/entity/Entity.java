/* Stand-in for AndEngine's Entity: position relative to the parent, visibility, colour, children
 * in attach order, update handlers and entity modifiers. Nothing is drawn. Callbacks may change
 * the tree or the lists while an update runs, so each update walks copies and skips what left. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;

public class Entity implements IEntity {

	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<>();
	private IEntity mParent;
	private float mX, mY;
	private float mRed = 1, mGreen = 1, mBlue = 1;
	private int mZIndex;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mDisposed;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** The position in scene coordinates: the own one plus every parent's. */
	public float getSceneX() {
		return mParent instanceof Entity ? ((Entity) mParent).getSceneX() + mX : mX;
	}

	public float getSceneY() {
		return mParent instanceof Entity ? ((Entity) mParent).getSceneY() + mY : mY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		mParent = pParent;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent: " + pEntity);
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	@Override
	public void sortChildren() {
		Collections.sort(mChildren, Comparator.comparingInt(IEntity::getZIndex));
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public boolean isDisposed() {
		return mDisposed;
	}

	public void dispose() {
		// Only sets a flag, so a second call passes, where AndEngine's Entity throws
		// AlreadyDisposedException.
		mDisposed = true;
	}

	/** What was there when the frame began: children, then modifiers, then update handlers. An
	 * entity that ignores updates runs none. A child's modifier that ends in the same frame as one of
	 * its parent's thus ends before the parent's callback can detach the child. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mIgnoreUpdate) {
			return;
		}
		final Iterable<IEntity> children = live(mChildren);
		final Iterable<EntityModifier> modifiers = live(mEntityModifiers);
		final Iterable<IUpdateHandler> handlers = live(mUpdateHandlers);
		// Children update first here, where AndEngine's Entity runs its own modifiers and update
		// handlers before its children.
		for (final IEntity child : children) {
			child.onUpdate(pSecondsElapsed);
		}
		for (final EntityModifier modifier : modifiers) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : handlers) {
			handler.onUpdate(pSecondsElapsed);
		}
	}

	/** A copy of the list whose walk stops at each item only while the list still holds it. */
	private static <T> Iterable<T> live(final List<T> pList) {
		final ArrayList<T> copy = new ArrayList<>(pList);
		return () -> copy.stream().filter(pList::contains).iterator();
	}
}
