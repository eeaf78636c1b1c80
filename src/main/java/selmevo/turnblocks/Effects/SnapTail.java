/*
 * Draws a trail of fading, shrinking copies behind a followed entity. tailVertices keeps its
 * recent positions, newest at index 0. spriteEntities holds one placeholder entity per slot, whose
 * position, size, scale and alpha the batch uses for drawing. Init must run once the followed
 * entity is placed: it puts every slot on the entity and sets each slot's scale and alpha. Each
 * update shifts the history back one slot when the time step is due or the entity has moved more
 * than a third of its width.
 */
package selmevo.turnblocks.Effects;

import android.annotation.SuppressLint;

import selmevo.turnblocks.Resources.ResourceManager;

import com.badlogic.gdx.math.Vector2;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class SnapTail extends org.andengine.entity.Entity {
		
	ITextureRegion textureRegion;
	IEntity entity;	
	Vector2[] tailVertices;
	Entity[] spriteEntities;
	SpriteBatch spriteBatch;
	float timeStep;
	float remainingTimeToRecordpoint;
	
	public SnapTail(IEntity pEntity, float pDuration, int pSteps, ITextureRegion pTextureRegion) {
		textureRegion = pTextureRegion;
		entity = pEntity;
		
		tailVertices = new Vector2[pSteps];
		spriteEntities = new Entity[pSteps];
		
		spriteBatch = new SpriteBatch(0, 0, pTextureRegion.getTexture(), pSteps, ResourceManager.Get().Vbo);
		for(int i=0; i<pSteps; i++) {
			tailVertices[i] = new Vector2();
			spriteEntities[i] = new Entity();
		}
		// The interval between recorded points. A duration of 1 with 10 steps records every 0.1
		// seconds.
		timeStep = pDuration/(float)pSteps;
	}

	public void Init() {
		int currCount = tailVertices.length;		
		for (int i = 0; i<currCount; i++)
		{	
			Vector2 vector = tailVertices[i];			
			vector.set(entity.getX(), entity.getY());
			
			Entity spriteEntity = spriteEntities[i];
			spriteEntity.setPosition(entity.getX(), entity.getY());
			
			// Factor falls from 1 at slot 0 toward 1/n. With 4 slots, scale is 1, 0.84, 0.71, 0.59
			// and alpha is 0.2, 0.15, 0.1, 0.05.
			float factor = 1 - (float)i/(float)currCount;
            float sizeFactor = 1f / (float)Math.pow(2, 1 - factor);
			spriteEntity.setSize(entity.getWidth(), entity.getHeight());
			spriteEntity.setScale(sizeFactor);
			spriteEntities[i].setAlpha(factor*0.2f);
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
 
		boolean updateVertices = false;
		// The timer starts at 0, so the first update records a point. It gains timeStep here and
		// loses the elapsed time below.
		if(remainingTimeToRecordpoint <= pSecondsElapsed) {
			updateVertices = true;
			remainingTimeToRecordpoint += timeStep;
		}
		else {
			float dist = tailVertices[0].dst(entity.getX(), entity.getY());
			if(dist > (entity.getWidth()/3f)) updateVertices = true;
		}
		
		if(updateVertices) {
			int currCount = tailVertices.length;
			
			Vector2 prev = tailVertices[currCount - 1];
			float xoffset = entity.getWidth() * 0;
			// Walks from tail to head, copying each point into the slot behind it and moving that
			// slot's placeholder, so the oldest point is dropped.
			for (int i = currCount - 2; i>=0; i--)
			{	
				Vector2 curr = tailVertices[i];		
				Entity spriteEntity = spriteEntities[i+1];
				
				prev.set(curr);
                spriteEntity.setPosition(curr.x - xoffset, curr.y - xoffset);
                prev = curr;
			}
		
			Vector2 vector = tailVertices[0];
			vector.set(entity.getX(), entity.getY());
			// The newest slot takes the entity's current position.
			spriteEntities[0].setPosition(entity.getX() - xoffset, entity.getY() - xoffset);
		}
		
		remainingTimeToRecordpoint -= pSecondsElapsed;
		spriteBatch.onUpdate(pSecondsElapsed);
	}
	
	@SuppressLint("WrongCall")
	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		// The batch is rewound before children draw, so only this frame's slots are submitted.
		spriteBatch.setIndex(0);
		super.onManagedDraw(pGLState, pCamera);

		int currCount = tailVertices.length;
		// Slot 0 sits on the entity itself and is skipped; only the trailing copies are drawn.
		for (int i = 1; i<currCount; i++)
		{
			Entity spriteEntity = spriteEntities[i];
			spriteBatch.drawWithoutChecks(textureRegion, spriteEntity);
		}
				
		// This entity's alpha applies to the whole batch, on top of each slot's own alpha.
		spriteBatch.setAlpha(getAlpha());
		spriteBatch.submit();
		spriteBatch.onDraw(pGLState, pCamera);
	}
}
