/*
 * Keeps one child list per state index and switches state by toggling visibility, not by detaching
 * children. Every child stays attached to the entity the whole time and sits at the entity's
 * centre. Children are re-centred whenever width, height or size changes.
 */
package selmevo.turnblocks.framework;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * Holds children for several states and shows only the current state's children, centred on the
 * entity whatever its size. Alpha reaches every state's children.
 */
public class MultiStateEntity extends Entity {
    ArrayList<ArrayList<IEntity>> states = new ArrayList<ArrayList<IEntity>>();
    /**
     * Starts at 0, so children attached before any SetState call show only if they belong to state
     * 0.
     */
    int currentState;

    public MultiStateEntity(int stateCount) {
        for (int i = 0; i < stateCount; i++) {
            states.add(new ArrayList<IEntity>());
        }
    }

    public void AttachToState(IEntity child, int state) {
        states.get(state).add(child);
        // A child joining a state other than the current one is hidden at once, so only one state
        // shows even without a SetState call.
        child.setVisible(state == currentState);
        child.setPosition(getWidth() / 2, getHeight() / 2);
        attachChild(child);
    }

    /**
     * An index that matches no list hides every child, since no list's index equals it.
     */
    public void SetState(int state) {
        currentState = state;
        for (int i = 0; i < states.size(); i++) {
            for (IEntity child : states.get(i)) {
                child.setVisible(i == state);
            }
        }
    }

    @Override
    public void setWidth(float pWidth) {
        super.setWidth(pWidth);
        CenterChildren();
    }

    @Override
    public void setHeight(float pHeight) {
        super.setHeight(pHeight);
        CenterChildren();
    }

    @Override
    public void setSize(float pWidth, float pHeight) {
        super.setSize(pWidth, pHeight);
        CenterChildren();
    }

    @Override
    public void setAlpha(float pAlpha) {
        super.setAlpha(pAlpha);
        for (ArrayList<IEntity> children : states) {
            for (IEntity child : children) {
                child.setAlpha(pAlpha);
            }
        }
    }

    /**
     * Uses the entity's own size, so the centre is in local coordinates. For example, a 200x100
     * entity puts every child at (100, 50).
     */
    void CenterChildren() {
        for (ArrayList<IEntity> children : states) {
            for (IEntity child : children) {
                child.setPosition(getWidth() / 2, getHeight() / 2);
            }
        }
    }
}
