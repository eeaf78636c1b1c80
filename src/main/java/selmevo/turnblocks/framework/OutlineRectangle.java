/*
 * Draws an unfilled rectangle outline from four thin Rectangle children, one per side. The bars
 * are sized and placed from the entity's own width and height, so each size setter recomputes both
 * after the base class stores the new size. Color and alpha setters pass straight through to all
 * four bars.
 */
package selmevo.turnblocks.framework;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class OutlineRectangle extends Entity {

    /**
     * Created in the constructor before the setColor and update calls that reach them.
     */
    Rectangle bottomRectangle, topRectangle, leftRectangle, rightRectangle;
    private float lineThickness = 1;

    public OutlineRectangle(float pX1, float pY1, float pWidth, float pHeight, Color lineColor, float pLineThickness, VertexBufferObjectManager vertexBufferObjectManager) {
        super(pX1, pY1, pWidth, pHeight);
        lineThickness = pLineThickness;
        // Unit-sized placeholders. The UpdateSize and UpdatePositions calls below give them their
        // real geometry.
        bottomRectangle = new Rectangle(0, 0, 1, 1, vertexBufferObjectManager) ;
        topRectangle = new Rectangle(0, 0, 1, 1,vertexBufferObjectManager) ;
        leftRectangle = new Rectangle(0, 0, 1, 1,vertexBufferObjectManager) ;
        rightRectangle = new Rectangle(0, 0, 1, 1,vertexBufferObjectManager) ;
        // The overridden setColor colors only the four bars and leaves the entity's own color
        // unchanged.
        this.setColor(lineColor);
        UpdatePositions();
        UpdateSize();
        this.attachChild(topRectangle);
        this.attachChild(bottomRectangle);
        this.attachChild(leftRectangle);
        this.attachChild(rightRectangle);
    }

    void UpdatePositions() {
        topRectangle.setPosition(mWidth, mHeight * 1.5f);
        bottomRectangle.setPosition(mWidth, mHeight * 0.5f);
        leftRectangle.setPosition(mWidth * 0.5f, mHeight);
        rightRectangle.setPosition(mWidth * 1.5f, mHeight);
    }

    void UpdateSize() {
        // Horizontal bars are one thickness longer than the width so they overlap the vertical
        // bars at the corners. Width 100 and thickness 2 give a 102 by 2 bar.
        bottomRectangle.setSize(mWidth + lineThickness, lineThickness);
        topRectangle.setSize(mWidth + lineThickness, lineThickness);
        leftRectangle.setSize(lineThickness, mHeight + lineThickness);
        rightRectangle.setSize(lineThickness, mHeight + lineThickness);
    }

    @Override
    public void setColor(Color color) {
        topRectangle.setColor(color);
        bottomRectangle.setColor(color);
        leftRectangle.setColor(color);
        rightRectangle.setColor(color);
    }

    @Override
    public void setSize(float pWidth, float pHeight) {
        // The base class stores the size first, because both update methods read mWidth and
        // mHeight.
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
        topRectangle.setAlpha(pAlpha);
        bottomRectangle.setAlpha(pAlpha);
        leftRectangle.setAlpha(pAlpha);
        rightRectangle.setAlpha(pAlpha);
    }
}
