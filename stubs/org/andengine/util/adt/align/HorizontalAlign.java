// Stand-in for AndEngine's org.andengine.util.adt.align.HorizontalAlign (the engine is served by no
// registry): the alignment of a text's lines.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT,
    CENTER,
    RIGHT
}
