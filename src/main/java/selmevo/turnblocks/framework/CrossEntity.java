/*
 * Draws an X inside the entity's box using two thin rectangles rotated by plus and minus 45
 * degrees. Size setters on the entity recompute the bar length and re-center both bars. Color and
 * alpha are forwarded to both bars.
 */
package selmevo.turnblocks.framework;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class CrossEntity extends Entity {
    private float lineThickness = 1f;
    Rectangle rectangle1;
    Rectangle rectangle2;

    public CrossEntity(float pX1, float pY1, float pWidth, float pHeight, Color lineColor, float lineThickness, VertexBufferObjectManager vertexBufferObjectManager) {
        super(pX1, pY1, pWidth, pHeight);

        this.lineThickness = lineThickness;
        rectangle1 = new Rectangle(0,0,1,1, vertexBufferObjectManager);
        rectangle2 = new Rectangle(0,0,1,1, vertexBufferObjectManager);

        rectangle1.setRotation(45);
        rectangle2.setRotation(-45);

        // Must come after both rectangles are created, because the override below writes to them
        // directly.
        setColor(lineColor);
        UpdatePositions();
        UpdateSize();

        attachChild(rectangle1);
        attachChild(rectangle2);
    }

    void UpdatePositions() {
        // Both bars share the box center, where the two diagonals cross.
        rectangle1.setPosition(mWidth * 0.5f, mHeight * 0.5f);
        rectangle2.setPosition(mWidth * 0.5f, mHeight * 0.5f);
    }

    void UpdateSize() {
        // The length is the width times √2, the diagonal of a square box, and the height is
        // ignored. A box 100 wide gives bars about 141.4 long.
        rectangle1.setSize(mWidth * (float)Math.sqrt(2d), lineThickness);
        rectangle2.setSize(mWidth * (float)Math.sqrt(2d), lineThickness);
    }

    /**
     * Color goes only to the two bars and the entity's own color is left unchanged, unlike
     * setAlpha, which also updates the entity.
     */
    @Override
    public void setColor(Color color) {
        rectangle1.setColor(color);
        rectangle2.setColor(color);
    }

    @Override
    public void setSize(float pWidth, float pHeight) {
        super.setSize(pWidth, pHeight);
        UpdateSize();
        UpdatePositions();
    }

    @Override
    public void setWidth(float pWidth) {
        super.setWidth(pWidth);
        UpdateSize();
        UpdatePositions();
    }

    @Override
    public void setHeight(float pHeight) {
        super.setHeight(pHeight);
        UpdateSize();
        UpdatePositions();
    }

    @Override
    public void setAlpha(float pAlpha) {
        super.setAlpha(pAlpha);
        rectangle1.setAlpha(pAlpha);
        rectangle2.setAlpha(pAlpha);
    }
}
