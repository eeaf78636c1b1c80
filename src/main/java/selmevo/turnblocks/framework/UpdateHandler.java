/*
 * Supplies an empty reset so IUpdateHandler implementations need not write one.
 */
package selmevo.turnblocks.framework;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * An update handler whose subclasses write only onUpdate.
 */
public abstract class UpdateHandler implements IUpdateHandler {

    @Override
    public void reset() {
    }
}
