// Stand-in for AndEngine's org.andengine.entity.Entity (the engine is served by no registry): only
// the members the game and the rest of the stand-in call. It draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
    private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
        @Override
        public int compare(final IEntity pA, final IEntity pB) {
            return Integer.compare(pA.getZIndex(), pB.getZIndex());
        }
    };

    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    protected float mRotation;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    protected float mSkewX;
    protected float mSkewY;
    protected final Color mColor = new Color(1, 1, 1, 1);
    protected boolean mVisible = true;
    protected boolean mIgnoreUpdate;
    protected boolean mDisposed;
    protected int mZIndex;
    protected int mTag;
    protected Object mUserData;
    protected IEntity mParent;
    protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
    }

    public Entity(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        // Fields are set directly: subclasses override the setters and are not built yet.
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    // Position, size, rotation, scale, skew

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

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public float getWidthScaled() {
        return mWidth * mScaleX;
    }

    @Override
    public float getHeightScaled() {
        return mHeight * mScaleY;
    }

    @Override
    public void setWidth(final float pWidth) {
        mWidth = pWidth;
    }

    @Override
    public void setHeight(final float pHeight) {
        mHeight = pHeight;
    }

    @Override
    public void setSize(final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public void setScaleX(final float pScaleX) {
        mScaleX = pScaleX;
    }

    @Override
    public void setScaleY(final float pScaleY) {
        mScaleY = pScaleY;
    }

    @Override
    public void setScale(final float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    @Override
    public void setScale(final float pScaleX, final float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    @Override
    public float getSkewX() {
        return mSkewX;
    }

    @Override
    public float getSkewY() {
        return mSkewY;
    }

    @Override
    public void setSkew(final float pSkewX, final float pSkewY) {
        mSkewX = pSkewX;
        mSkewY = pSkewY;
    }

    // Colour; the alpha is this entity's own and does not reach the children.

    @Override
    public float getRed() {
        return mColor.getRed();
    }

    @Override
    public float getGreen() {
        return mColor.getGreen();
    }

    @Override
    public float getBlue() {
        return mColor.getBlue();
    }

    @Override
    public float getAlpha() {
        return mColor.getAlpha();
    }

    @Override
    public void setAlpha(final float pAlpha) {
        mColor.set(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), pAlpha);
        onUpdateColor();
    }

    @Override
    public Color getColor() {
        return mColor;
    }

    @Override
    public void setColor(final Color pColor) {
        mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
        onUpdateColor();
    }

    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mColor.set(pRed, pGreen, pBlue, mColor.getAlpha());
        onUpdateColor();
    }

    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        mColor.set(pRed, pGreen, pBlue, pAlpha);
        onUpdateColor();
    }

    protected void onUpdateColor() {
    }

    // Flags, tags, user data

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    @Override
    public boolean isIgnoreUpdate() {
        return mIgnoreUpdate;
    }

    @Override
    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public int getZIndex() {
        return mZIndex;
    }

    @Override
    public void setZIndex(final int pZIndex) {
        mZIndex = pZIndex;
    }

    /**
     * Orders the children by z-index (stable), so lower ones draw first.
     */
    @Override
    public void sortChildren() {
        Collections.sort(mChildren, Z_INDEX_COMPARATOR);
    }

    @Override
    public int getTag() {
        return mTag;
    }

    @Override
    public void setTag(final int pTag) {
        mTag = pTag;
    }

    @Override
    public Object getUserData() {
        return mUserData;
    }

    @Override
    public void setUserData(final Object pUserData) {
        mUserData = pUserData;
    }

    // Parent and children

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(final IEntity pParent) {
        mParent = pParent;
    }

    @Override
    public boolean hasParent() {
        return mParent != null;
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public IEntity getChildByIndex(final int pIndex) {
        return mChildren.get(pIndex);
    }

    @Override
    public void attachChild(final IEntity pEntity) {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity already has a parent");
        }
        mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        return true;
    }

    @Override
    public void detachChildren() {
        for (final IEntity child : mChildren) {
            child.setParent(null);
        }
        mChildren.clear();
    }

    @Override
    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    // Modifiers and update handlers

    @Override
    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
        return mEntityModifiers.remove(pEntityModifier);
    }

    @Override
    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    @Override
    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    // Coordinates

    /**
     * Maps a point from this entity's local space (origin at its bottom-left corner) into its
     * parent's: about the centre, scale, then skew, then clockwise rotation, then the position.
     */
    private float[] localToParent(final float pX, final float pY) {
        float x = (pX - mWidth / 2) * mScaleX;
        float y = (pY - mHeight / 2) * mScaleY;
        final float skewedX = x + (float) Math.tan(Math.toRadians(mSkewX)) * y;
        y = y + (float) Math.tan(Math.toRadians(mSkewY)) * x;
        x = skewedX;
        final double angle = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        return new float[] {mX + x * cos + y * sin, mY - x * sin + y * cos};
    }

    private float[] parentToLocal(final float pX, final float pY) {
        final float dx = pX - mX;
        final float dy = pY - mY;
        final double angle = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        final float rx = dx * cos - dy * sin;
        final float ry = dx * sin + dy * cos;
        final float a = (float) Math.tan(Math.toRadians(mSkewX));
        final float b = (float) Math.tan(Math.toRadians(mSkewY));
        final float det = 1 - a * b;
        final float x = (rx - a * ry) / det;
        final float y = (ry - b * rx) / det;
        return new float[] {x / mScaleX + mWidth / 2, y / mScaleY + mHeight / 2};
    }

    /**
     * Each conversion here, including convertSceneCoordinatesToLocalCoordinates and
     * getSceneCenterCoordinates, returns a new array. AndEngine's Entity instead fills and returns
     * one shared static array, which the next conversion overwrites. So a caller that keeps the
     * result without copying it behaves differently here than on the engine.
     */
    @Override
    public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
        final float[] parentCoordinates = localToParent(pX, pY);
        return mParent == null ? parentCoordinates : mParent.convertLocalCoordinatesToSceneCoordinates(parentCoordinates[0], parentCoordinates[1]);
    }

    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
        if (mParent == null) {
            return parentToLocal(pX, pY);
        }
        final float[] parentCoordinates = mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return parentToLocal(parentCoordinates[0], parentCoordinates[1]);
    }

    @Override
    public float[] getSceneCenterCoordinates() {
        return convertLocalCoordinatesToSceneCoordinates(mWidth / 2, mHeight / 2);
    }

    /**
     * Whether the scene point lies on this entity's transformed rectangle.
     */
    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }

    // Update pass

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * Runs the entity modifiers, then the update handlers, then the children. Lists are copied
     * first, as callbacks may register or unregister while they run.
     */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (!mEntityModifiers.isEmpty()) {
            for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
                if (mEntityModifiers.contains(modifier)) {
                    modifier.onUpdate(pSecondsElapsed, this);
                    if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                        mEntityModifiers.remove(modifier);
                    }
                }
            }
        }
        if (!mUpdateHandlers.isEmpty()) {
            for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
                if (mUpdateHandlers.contains(handler)) {
                    handler.onUpdate(pSecondsElapsed);
                }
            }
        }
        if (!mChildren.isEmpty()) {
            for (final IEntity child : mChildren.toArray(new IEntity[0])) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /**
     * This stub resets only the entity modifiers and the children. The entity keeps its own
     * visibility, update flag, rotation, scale, skew and colour. AndEngine's Entity.reset restores
     * those fields to their defaults as well.
     */
    @Override
    public void reset() {
        for (final IEntityModifier modifier : mEntityModifiers) {
            modifier.reset();
        }
        for (final IEntity child : mChildren) {
            child.reset();
        }
    }

    // Draw pass (no GL: it only walks the visible tree)

    @Override
    public void onDraw(final GLState pGLState, final Camera pCamera) {
        if (mVisible) {
            onManagedDraw(pGLState, pCamera);
        }
    }

    /**
     * Children with a negative z-index, then this entity, then the other children.
     */
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        final IEntity[] children = mChildren.toArray(new IEntity[0]);
        int i = 0;
        for (; i < children.length && children[i].getZIndex() < 0; i++) {
            children[i].onDraw(pGLState, pCamera);
        }
        preDraw(pGLState, pCamera);
        draw(pGLState, pCamera);
        postDraw(pGLState, pCamera);
        for (; i < children.length; i++) {
            children[i].onDraw(pGLState, pCamera);
        }
    }

    protected void onApplyTransformations(final GLState pGLState) {
    }

    protected void preDraw(final GLState pGLState, final Camera pCamera) {
    }

    protected void draw(final GLState pGLState, final Camera pCamera) {
    }

    protected void postDraw(final GLState pGLState, final Camera pCamera) {
    }

    // Disposal

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    /**
     * Calling dispose a second time here just sets the flag again. AndEngine's Entity throws
     * AlreadyDisposedException when it is disposed twice.
     */
    @Override
    public void dispose() {
        mDisposed = true;
        for (final IEntity child : mChildren) {
            if (!child.isDisposed()) {
                child.dispose();
            }
        }
    }
}
