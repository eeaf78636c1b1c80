// Stand-in for AndEngine's org.andengine.opengl.font.FontManager (the engine is served by no
// registry): the engine's holder that fonts are made with.
package org.andengine.opengl.font;

/**
 * Empty here; AndEngine's keeps and updates loaded fonts.
 */
public class FontManager {
}
