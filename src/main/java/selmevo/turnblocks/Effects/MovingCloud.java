/*
 * Moves a large tiled cloud image across the camera and tints it through the shared
 * ColorVaryShader. The constructor builds X and Y BezierFloatModifiers from how far the image
 * overhangs the camera. Each update advances them and moves the entity to their values. The three
 * color modifiers are passed in and are only read here, in each tile's preDraw. Drawing walks the
 * sprite grid itself and skips tiles that fall outside the camera rectangle.
 */
package selmevo.turnblocks.Effects;

import android.annotation.SuppressLint;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.framework.StitchedEntity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class MovingCloud extends StitchedEntity {

	BezierFloatModifier centerXModifier;
	BezierFloatModifier centerYModifier;
	BezierFloatModifier colorRModifier;
	BezierFloatModifier colorGModifier;
	BezierFloatModifier colorBModifier;
	
	public MovingCloud(float designHeight, ITextureRegion[][] pTextureRegions,
			BezierFloatModifier colorRModifier, BezierFloatModifier colorGModifier,
			BezierFloatModifier colorBModifier, float increment) {
		super(pTextureRegions);
		MathUtil.SetScaledSize(this, pTextureRegions, designHeight);
		SetShaderProgram(ColorVaryShader.getInstance());
		
		// The X range comes from the overhang. With a camera 800 wide and a cloud 1200 wide, X
		// runs between -200 and 200.
		float leftEdge = ResourceManager.Get().camera.getWidth()/2f - getWidth()/2f;
		float rightEdge = getWidth()/2f - ResourceManager.Get().camera.getWidth()/2f;
		float topEdge = ResourceManager.Get().camera.getHeight()/2f - getHeight()/2f;
		float bottomEdge = getHeight()/2f - ResourceManager.Get().camera.getHeight()/2f;
		
		centerXModifier = new BezierFloatModifier(leftEdge, rightEdge, increment);
		centerYModifier = new BezierFloatModifier(bottomEdge, topEdge, increment);
		
		this.colorRModifier = colorRModifier;
		this.colorGModifier = colorGModifier;
		this.colorBModifier = colorBModifier;
		
		// The position is set at once so the first frame already uses the modifiers' starting
		// values.
		setPosition(centerXModifier.GetValue(), centerYModifier.GetValue() );
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		// The modifiers are advanced after the base update. The position set below then reflects
		// this frame's elapsed time.
		centerXModifier.onManagedUpdate(pSecondsElapsed);
		centerYModifier.onManagedUpdate(pSecondsElapsed);
		
		setPosition(centerXModifier.GetValue(), centerYModifier.GetValue() );
	}
	
	@Override
	protected Sprite CreateSprite(ITextureRegion textureRegion) 
	{
		return new Sprite(0, 0, textureRegion, ResourceManager.Get().Vbo) { 
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Binds the current color factors just before each tile draws, so all tiles in a
				// frame get the same tint.
				ColorVaryShader.getInstance().BindColorVaryFactors(colorRModifier.GetValue(), colorGModifier.GetValue(), colorBModifier.GetValue());				
			}
		};
	}
	
	@SuppressLint("WrongCall")
	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		pGLState.pushModelViewGLMatrix();

		// Tiles are drawn directly under this entity's transform instead of through the base draw,
		// so only the grid is rendered.
		this.onApplyTransformations(pGLState);
		{
			float leftEdge = 0;
			float rightEdge = ResourceManager.Get().camera.getWidth();
			float topEdge = ResourceManager.Get().camera.getHeight();
			float bottomEdge = 0;
			float y = getY() - (mHeight - topEdge) / 2f;
			
		
			// Rows are walked from last to first while y grows by each row's height. So
			// sprites[length-1] gets the smallest y.
			for(int i=sprites.length - 1;  i >= 0; i--)
			{
				float x = getX() - (mWidth - rightEdge) / 2f;
				float rowHeight = 0;			
				
				for(int j=0; j<sprites[i].length; j++)
				{
					Sprite sprite = sprites[i][j];
					{
						// A tile is drawn only if its rectangle overlaps 0..camera width by
						// 0..camera height. Skipped tiles still move x forward.
						if((x < rightEdge && sprite.getWidth() + x > leftEdge) && (y < topEdge && sprite.getHeight() + y > bottomEdge))
						{ 
							sprite.onDraw(pGLState, pCamera);	
						}
					}
					x += sprite.getWidth();
					// Row height is taken from the first tile of the row, so each row is expected
					// to share one height.
					if(j == 0) rowHeight = sprite.getHeight();;
				}
				y += rowHeight;
			}
		}
		pGLState.popModelViewGLMatrix();
	}
}
