/*
 * Plays World2's first stored move and watches Box2D move the ball. After the turn the board
 * enters Settling with the ball over the conveyor; a second drag during Settling is ignored; once
 * the state reaches GameEnd or later, the ball has dropped more than a cell and has been pushed
 * sideways in the conveyor's direction.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.GameBoardState;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.blocks.Conveyor1x1Entity;

import org.junit.Test;

/** After a turn the balls fall and roll under Box2D, a conveyor pushes a ball that rests on it, and no move is taken until they settle. */
public class SettleTest extends InLevel {

    @Test
    public void ballsFallAndAreRolledOnAndTheBoardWaitsForThem() {
        // World2's first level calls on its ball to fall on the conveyor and be rolled on: its stored move does that.
        var scene = GamePlayer.StartLevel(WorldType.World2, 0);
        var board = scene.GetGameBoard();
        var ball = board.ballEntities.get(0);
        var conveyor = Find(scene, Conveyor1x1Entity.class);
        var step = board.gameLevel.MoveSteps.get(0);
        Drag(scene, step);
        StartGameTest.RunUntil(() -> board.gameBoardState == GameBoardState.Settling);
        float y = ball.getY();
        // The ball is within half a cell of the conveyor's x.
        assertEquals(conveyor.getX(), ball.getX(), board.entityGridResolver.cellWidth / 2);

        Drag(scene, step);
        // This drag came while settling, so no second move was recorded.
        assertEquals(GameBoardState.Settling, board.gameBoardState);
        assertEquals(1, board.moveSteps.size());
        // compareTo goes by the enum's declaration order: GameEnd and any state after it count as
        // settled.
        StartGameTest.RunUntil(() -> board.gameBoardState.compareTo(GameBoardState.GameEnd) >= 0);
        assertTrue(ball.getY() < y - board.entityGridResolver.cellHeight);
        // IsCCW pushes towards larger x, otherwise towards smaller; pushed is the distance in that
        // direction and must be over half a cell.
        float pushed = (conveyor.Conveyor1x1.IsCCW ? 1 : -1) * (ball.getX() - conveyor.getX());
        assertTrue(pushed > board.entityGridResolver.cellWidth / 2);
    }
}
