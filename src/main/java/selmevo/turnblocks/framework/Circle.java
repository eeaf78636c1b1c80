/*
 * Draws a filled circle as a triangle-fan mesh attached as a child, sized by this entity's width
 * and height. Every size setter rebuilds the vertex positions and pushes them to the buffer. Color
 * and alpha are forwarded to the mesh so the child matches the parent.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Resources.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.util.adt.color.Color;

public class Circle extends Entity {
    float[] meshVertices;
    Mesh mesh;

    public Circle(int pointCount) {
        // Each vertex takes three floats. Positions stay zero until a size setter runs UpdateMesh.
        meshVertices = new float[pointCount*3];
        mesh = new Mesh(0f, 0f, meshVertices, pointCount, DrawMode.TRIANGLE_FAN, ResourceManager.Get().Vbo);
        attachChild(mesh);
    }

    void UpdateMesh() {
        float angle = (float)Math.PI * 2;
        int pointCount = meshVertices.length/3;
        float startAngle = (float)(Math.PI/2) - (angle/2);
        // Point 0 is the center, and the first and last rim points coincide, so pointCount-2 steps
        // span the full turn. With 10 points, dTheta is 2π/8, and the rim runs from the start
        // angle all the way back to it.
        float dTheta = angle / (pointCount-2); // -2: origin point, + 1st == last

        float halfWidth = getWidth()/2;
        float halfHeight = getHeight()/2;
        // The radius comes from the height alone, so a box wider than it is tall still gets a
        // round shape, centered horizontally.
        float radius = halfHeight;

        meshVertices[0] = halfWidth;
        meshVertices[1] = halfHeight;
        for(int ptIndex = 1; ptIndex < pointCount; ptIndex++) {
            meshVertices[ptIndex*3] = (float)Math.cos(startAngle)*radius + halfWidth;
            meshVertices[ptIndex*3+1] = (float)Math.sin(startAngle)*radius + halfHeight;
            startAngle += dTheta;
        }
        // Pushes the rewritten positions into the mesh's buffer. Without this the drawn shape
        // keeps its old vertices.
        mesh.getVertexBufferObject().onUpdateVertices(mesh);
    }

    @Override
    public void setAlpha(float pAlpha) {
        super.setAlpha(pAlpha);
        mesh.setAlpha(pAlpha);
    }

    @Override
    public void setColor(Color pColor) {
        super.setColor(pColor);
        mesh.setColor(pColor);
    }

    @Override
    public void setSize(float pWidth, float pHeight) {
        super.setSize(pWidth, pHeight);
        UpdateMesh();
    }

    @Override
    public void setWidth(float pWidth) {
        super.setWidth(pWidth);
        UpdateMesh();
    }

    @Override
    public void setHeight(float pHeight) {
        super.setHeight(pHeight);
        UpdateMesh();
    }
}
