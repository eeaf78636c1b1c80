// Stand-in for AndEngine's org.andengine.util.modifier.IModifier (the engine is served by no
// registry): only the members the game calls.
package org.andengine.util.modifier;

public interface IModifier<T> {
    void reset();

    boolean isFinished();

    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

    float getDuration();

    /**
     * Advances the modifier on pItem and returns the seconds it used (less than pSecondsElapsed
     * when it finished within them).
     */
    float onUpdate(float pSecondsElapsed, T pItem);

    IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

    void addModifierListener(IModifierListener<T> pModifierListener);

    boolean removeModifierListener(IModifierListener<T> pModifierListener);

    class DeepCopyNotSupportedException extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
