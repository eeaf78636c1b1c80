/*
 * Mesh drawn as triangles from a float buffer that holds x, y and a third value per vertex, with a
 * vertex count of 3. The static builder computes an outer rectangle's four corners and an inner
 * rectangle inset by margin, all taken from a shared vector pool. It writes the corners x1,y1 /
 * x1+width,y1 / x1+width,y1+height into the buffer. The three colors are kept in fields.
 */
package selmevo.turnblocks.framework;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class ShadowRectangle extends Mesh {

	Color color1, color2, color3;
	
	public ShadowRectangle(float x1, float y1, float width, float height, float margin, Color color1, Color color2, Color color3, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0f, 0f, CreateVertBuffer(x1, y1, width, height, margin, color1, color2, color3), 3, DrawMode.TRIANGLES, pVertexBufferObjectManager, DrawType.STATIC);

		this.color1 = color1;
		this.color2 = color2;
		this.color3 = color3;
	}
	

	/**
	 * Every vector taken from Vector2Pool is recycled before returning; the buffer holds plain
	 * floats, so recycling afterwards leaves it intact.
	 */
	static float[] CreateVertBuffer(float x1, float y1, float width, float height, float margin, Color color1, Color color2, Color color3) {
		Vector2 p0, p1, p2, p3, q0, q1, q2, q3;
		p0 = Vector2Pool.obtain(x1, y1);
		p1 = Vector2Pool.obtain(x1 + width, y1);
		p2 = Vector2Pool.obtain(x1 + width, y1 + height);
		p3 = Vector2Pool.obtain(x1, y1 + height);
		q0 = Vector2Pool.obtain(x1 + margin, y1 + margin);
		q1 = Vector2Pool.obtain(x1 + width - margin, y1 + margin);
		q2 = Vector2Pool.obtain(x1 + width - margin, y1 + height - margin);
		q3 = Vector2Pool.obtain(x1 + margin, y1 + height - margin);

		// The buffer receives three vertices, matching the vertex count of 3 passed to the Mesh
		// constructor.
		float[] bufferData = CreateVertBuffer(p0, p1, p2);
		
		Vector2Pool.recycle(p0);
		Vector2Pool.recycle(p1);
		Vector2Pool.recycle(p2);
		Vector2Pool.recycle(p3);
		Vector2Pool.recycle(q0);
		Vector2Pool.recycle(q1);
		Vector2Pool.recycle(q2);
		Vector2Pool.recycle(q3);
		return bufferData;
	}
	
    static float[] CreateVertBuffer(Vector2... vertices)
    {
        float bufferData[] = new float[vertices.length * 3]; // 3 values for each vertex: x, y and a third value left at 0
		
	    int vertIndex= 0;
	    // Vertices are written in argument order, so the buffer follows the order of the call;
	    // with no arguments the array is empty.
	    for (Vector2 vert : vertices)
	    {
	        bufferData[vertIndex++] = vert.x;
	        bufferData[vertIndex++] = vert.y;
	        bufferData[vertIndex++] = 0; 
	    }
	    
	    
	    return bufferData;
    }
    

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Only the base update runs; nothing here changes the mesh after construction.
		super.onManagedUpdate(pSecondsElapsed);
		
	}
}
