/*
 * Builds the look and the physics of a one-cell triangular block. The constructor attaches a
 * sprite the size of one grid cell, and its texture depends on whether the block is locked.
 * CreatePhysics adds a child entity the size of the cell box and ties it to a triangular body
 * through a connector. UpdatePhysicsBodiesAfterRotate applies the orientation angle again through
 * that stored connector, so CreatePhysics has to run before any rotate update.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.ReusablePhysicsConnector;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Triangle1x1Entity extends BlockEntity
{
    public Triangle1x1Entity(Block block, Vector2 basePos, IGameSceneServices gameSceneServices)
    {
        super(block, basePos, gameSceneServices);

        EntityGridResolver grid = gameSceneServices.GetGameBoard().GetGridResolver();
        WorldResourceBase res = WorldResourceBase.Get(gameSceneServices.GetWorldType());

        // Locked blocks get their own triangle texture; the sprite's position and size are the
        // same either way.
        ITextureRegion triangleTextRegion;
        if (block.IsLocked)
        {
            triangleTextRegion = res.Triangle1x1LockedType1;
        }
        else
        {
            triangleTextRegion = res.Triangle1x1Type1;
        }

        Sprite triangleSprite = new Sprite(0, 0, grid.cellWidth, grid.cellHeight,
            triangleTextRegion, ResourceManager.Get().Vbo);

        this.attachChild(triangleSprite);
    }


    @Override
    protected void CreatePhysics()
    {
        EntityGridResolver grid = gameSceneServices.GetGameBoard().GetGridResolver();

        // The child entity spans the cell box, not the sprite's cell size, and it is the entity
        // that the connector moves with the body.
        Entity bbWindow = new Entity(0, 0, grid.cellBoxWidth, grid.cellBoxHeight);
        attachChild(bbWindow);
        // The vertices are given relative to the centre of the cell box. For a 100-unit box they
        // are (-50,-50), (50,-50) and (-50,50): a right triangle with its right angle at the
        // (-50,-50) corner, filling half the box cut along its diagonal.
        Body triangleBody = CreateTriangleBody(bbWindow,
            -grid.cellBoxWidth / 2, -grid.cellBoxHeight / 2,
            grid.cellBoxWidth / 2, -grid.cellBoxHeight / 2,
            -grid.cellBoxWidth / 2, grid.cellBoxHeight / 2);
        // The connector is kept in a field because UpdatePhysicsBodiesAfterRotate reuses it;
        // calling that method before this line has run would dereference null.
        reusablePhysicsConnector = ReusablePhysicsConnector.Get(bbWindow, triangleBody);
        // The angle comes from this block's orientation. UpdatePhysicsBodiesAfterRotate applies
        // the same angle.
        float rotation = Block.BlockOrientation.GetAngleRadiansCCW();
        reusablePhysicsConnector.UpdateToBody(rotation);
    }

    @Override
    public void UpdatePhysicsBodiesAfterRotate()
    {
        float rotation = Block.BlockOrientation.GetAngleRadiansCCW();
        reusablePhysicsConnector.UpdateToBody(rotation);
    }

    Body body;
    ReusablePhysicsConnector reusablePhysicsConnector;
}
