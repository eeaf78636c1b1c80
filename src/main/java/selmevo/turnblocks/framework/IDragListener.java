/*
 * Callbacks for the start, the ongoing movement and the end of a drag.
 */
package selmevo.turnblocks.framework;

public interface IDragListener {
    void OnDragBegin();

    void OnDragging();

    void OnDragEnd();

}
