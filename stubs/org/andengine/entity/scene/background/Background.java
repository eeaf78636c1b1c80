// Stand-in for AndEngine's org.andengine.entity.scene.background.Background (the engine is served
// by no registry): a colour holder; nothing is drawn.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
    private final Color mColor;

    public Background(final Color pColor) {
        // Keeps the caller's Color itself; AndEngine's Background copies its values.
        mColor = pColor;
    }

    public Color getColor() {
        return mColor;
    }
}
