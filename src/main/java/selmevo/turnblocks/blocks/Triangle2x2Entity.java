/*
 * Builds the look and the physics of a triangular block that spans a 2x2 cell square. It tells the
 * base class which cells the block takes through a shared static table. The constructor attaches
 * one sprite that covers two cells and their margins in each direction. CreatePhysics ties a child
 * entity, twice the cell box in each direction, to a right-triangle body through a stored
 * connector. UpdatePhysicsBodiesAfterRotate reuses that connector to apply the orientation angle
 * again.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.ReusablePhysicsConnector;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Triangle2x2Entity extends RectangleEntityBase
{

    /**
     * These are the cells the block takes, relative to its base cell: three of the four cells of
     * its 2x2 square, leaving out (1,1). GetRelativeCellPositions returns this one shared array,
     * so a change any caller makes to it is seen by every instance.
     */
    static CellPosition[] RelativeCellPositions = new CellPosition[]
        {
            new CellPosition(0, 0),
            new CellPosition(0, 1),
            new CellPosition(1, 0)
        };

    public Triangle2x2Entity(Block block, Vector2 basePos, IGameSceneServices gameSceneServices)
    {
        super(block, basePos, gameSceneServices);

        EntityGridResolver grid = gameSceneServices.GetGameBoard().GetGridResolver();
        WorldResourceBase res = WorldResourceBase.Get(gameSceneServices.GetWorldType());

        ITextureRegion rectRegion = res.Triangle2x2Type1;

        // Both the position and the size include the grid margin. With cellWidth 40 and margin 2,
        // the sprite is placed at (22, 22) and is 84 by 84.
        Sprite rectSprite = new Sprite(
            grid.cellWidth / 2 + grid.margin, grid.cellHeight / 2 + grid.margin,
            (grid.cellWidth + grid.margin) * 2, (grid.cellHeight + grid.margin) * 2,
            rectRegion, ResourceManager.Get().Vbo);

        this.attachChild(rectSprite);
    }

    @Override
    protected CellPosition[] GetRelativeCellPositions()
    {
        return RelativeCellPositions;
    }

    @Override
    protected void CreatePhysics()
    {
        EntityGridResolver grid = gameSceneServices.GetGameBoard().GetGridResolver();

        // Twice the single-cell box in each direction, so the connector's entity matches the
        // body's 2x2 extent.
        Entity bbWindow = new Entity(0, 0, grid.cellBoxWidth * 2, grid.cellBoxHeight * 2);

        attachChild(bbWindow);

        // The triangle starts at the same corner as the 1x1 triangle, but its legs are twice as
        // long. For a 100-unit cell box the vertices are (-50,-50), (150,-50) and (-50,150).
        Body triangleBody = CreateTriangleBody(bbWindow,
            -grid.cellBoxWidth/2, -grid.cellBoxHeight/2,
            grid.cellBoxWidth * 1.5f, -grid.cellBoxHeight/2,
            -grid.cellBoxWidth/2, 1.5f * grid.cellBoxHeight);

        // The connector must be set here before UpdatePhysicsBodiesAfterRotate is called, since
        // that method dereferences it.
        reusablePhysicsConnector = ReusablePhysicsConnector.Get(bbWindow, triangleBody);
        // Uses the block's own orientation, the same way as Triangle1x1Entity.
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
