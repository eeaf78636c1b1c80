/*
 * Turns scene touch events into a single-pointer drag over the game board and reports begin, move
 * and end to a listener. A drag starts only on a down inside the board, while the board is idle
 * and the game is running. Its pointer ID is kept in mPointerID, so later moves and the release
 * are matched to it. DragStart and DragEnd hold scene coordinates that the listener reads when
 * notified. Two independent ignore flags let callers mute the detector.
 */
package selmevo.turnblocks.framework;

import android.view.MotionEvent;

import selmevo.turnblocks.Definitions.GameBoardState;
import selmevo.turnblocks.Definitions.GameState;
import selmevo.turnblocks.Input.GameBoard;
import selmevo.turnblocks.Resources.ResourceManager;

import com.badlogic.gdx.math.Vector2;

import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.BaseDetector;

public class DragDetector extends BaseDetector {
    IDragListener dragListener;
    public Vector2 DragStart;
    public Vector2 DragEnd;
    GameBoard gameBoard;
    boolean ignoreTouches;
    boolean ignoreTouches2;

    /**
     * -1 means no drag is active; any other value is the pointer that owns the current drag.
     */
    protected int mPointerID = -1;

    public DragDetector(IDragListener dragListener, GameBoard gameBoard) {
        this.dragListener = dragListener;
        DragStart = new Vector2();
        DragEnd = new Vector2();
        this.gameBoard = gameBoard;
    }

    @Override
    public boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
        // With either flag set, the method returns before any state change, so mPointerID stays as
        // it was.
        if (ignoreTouches || ignoreTouches2) {
            return false;
        }
        boolean handled = true; // Cleared when the event does not belong to the current drag
        MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
        float[] coords = ResourceManager.Get().camera.getSceneCoordinatesFromSurfaceCoordinates(motionEvent.getX(), motionEvent.getY());

        // While the board is busy or the game is not running, nothing is reported, but an up or
        // cancel of the drag's pointer still frees the detector for the next ACTION_DOWN.
        if (gameBoard.gameBoardState != GameBoardState.Idle || gameBoard.gameSceneServices.GetGameState() != GameState.Running) {
            if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL)
                    && mPointerID == pSceneTouchEvent.getPointerID()) {
                mPointerID = -1;
            }
            return false;
        }

        switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                // A second pointer, or a touch outside the board, cannot start a drag.
                if (mPointerID != -1 || !gameBoard.entityGridResolver.IsInside(coords)) {
                    handled = false;
                    break;
                }
                prepareToDrag(pSceneTouchEvent);
                break;
            case TouchEvent.ACTION_MOVE:
                // Moves from another pointer or from outside the board are dropped without
                // touching DragEnd, so DragEnd keeps the last position inside the board.
                if (mPointerID == pSceneTouchEvent.getPointerID() && gameBoard.entityGridResolver.IsInside(coords)) {
                    UpdatePoint(motionEvent, DragEnd);
                    dragListener.OnDragging();
                    break;
                }
                handled = false;
                break;
            case TouchEvent.ACTION_UP:
            case TouchEvent.ACTION_CANCEL:
                if (mPointerID != pSceneTouchEvent.getPointerID()) {
                    handled = false;
                    break;
                }
                // The release is accepted even outside the board. DragEnd takes its final position
                // before OnDragEnd reads it.
                UpdatePoint(motionEvent, DragEnd);
                dragListener.OnDragEnd();
                // Cleared only after the listener runs, so the next ACTION_DOWN can start a new
                // drag.
                mPointerID = -1;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Converts the raw surface position into scene coordinates through the shared camera and
     * writes them into the given vector in place.
     */
    void UpdatePoint(MotionEvent motionEvent, Vector2 point) {
        float[] coords = ResourceManager.Get().camera.getSceneCoordinatesFromSurfaceCoordinates(motionEvent.getX(), motionEvent.getY());
        point.set(coords[0], coords[1]);
    }

    @Override
    public void reset() {    }

    public void setIgnoreTouches(boolean ignore) {
        ignoreTouches = ignore;
    }

    protected void prepareToDrag(final TouchEvent pSceneTouchEvent){
        MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
        UpdatePoint(motionEvent, DragStart);
        this.mPointerID = pSceneTouchEvent.getPointerID();
        // DragEnd starts equal to DragStart, so a listener that reads both in OnDragBegin sees a
        // zero-length drag.
        DragEnd.set(DragStart);
        dragListener.OnDragBegin();
    }

    public void setIgnoreTouches2(boolean ignore) {
        ignoreTouches2 = ignore;
    }
}
