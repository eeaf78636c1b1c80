/*
 * Shared helpers for the in-level tests. The @Before method gives every test a freshly started
 * game. Helpers pick a level by testing its GameLevel data, play MoveSteps as drags, and search
 * the entity tree. Levels are numbered 0 to 199, with 40 per world across five worlds.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.data.GameLevel;
import selmevo.turnblocks.data.MoveStep;
import selmevo.turnblocks.framework.MultiStateEntity;
import selmevo.turnblocks.scene.GameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.andengine.entity.IEntity;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the in-level tests: starts the game, finds a level by its file, plays moves, reads what shows. */
@RunWith(RobolectricTestRunner.class)
abstract class InLevel extends Assert {

    @Before
    public void Launch() {
        StartGameTest.StartGame();
    }

    /** Starts the skip-th level (from 0), after the guided ones, whose file fits. */
    static GameScene Start(Predicate<GameLevel> wanted, int skip) {
        // Starting at 4 skips levels 0 to 3 of world 0, the guided ones.
        for (int i = 4; i < 200; i++) {
            // skip-- runs only on matching levels because of the short-circuit, so skip 1 returns
            // the second match.
            if (wanted.test(GameLevel.CreateGameLevel(i / 40, i % 40)) && skip-- == 0) {
                return GamePlayer.StartLevel(WorldType.values()[i / 40], i % 40);
            }
        }
        throw new AssertionError("no level fits");
    }

    static MoveStep Step(int row, int col, int size) {
        MoveStep step = new MoveStep();
        step.Row = row;
        step.Col = col;
        step.Size = size;
        return step;
    }

    /** Drags as the hint hand does, from cell (Row + Size, Col) to (Row, Col + Size). */
    static void Drag(GameScene scene, MoveStep step) {
        var grid = scene.GetGameBoard().entityGridResolver;
        var from = grid.GetCellCenter(step.Row + step.Size, step.Col).cpy();
        var to = grid.GetCellCenter(step.Row, step.Col + step.Size);
        GamePlayer.Drag(from.x, from.y, to.x, to.y);
    }

    /** Drags and lets the balls settle. */
    static void Play(GameScene scene, MoveStep step) {
        Drag(scene, step);
        // Three seconds lets the board finish the turn and the balls settle before any check runs.
        GamePlayer.RunFor(3);
    }

    static List<IEntity> All(IEntity root) {
        // A breadth-first walk that starts at root. The list grows while it is read, so each child
        // is visited after its parent.
        var all = new ArrayList<IEntity>(List.of(root));
        for (int i = 0; i < all.size(); i++) {
            for (int c = 0; c < all.get(i).getChildCount(); c++) {
                all.add(all.get(i).getChildByIndex(c));
            }
        }
        return all;
    }

    static <T> T Find(IEntity root, Class<T> type) {
        // With no match, get throws and the test fails.
        return type.cast(All(root).stream().filter(type::isInstance).findFirst().get());
    }

    static int Filled(MultiStateEntity[] stars) {
        int filled = 0;
        for (var star : stars) {
            // A star counts as filled when its second attached child is visible.
            filled += star.getChildByIndex(1).isVisible() ? 1 : 0;
        }
        return filled;
    }
}
