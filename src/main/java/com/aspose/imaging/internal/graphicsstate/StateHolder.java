/*
 * Pairs a non-null graphics state with a primary flag; both are set once in the constructor and
 * cannot be replaced afterwards, since the setters are private.
 */
package com.aspose.imaging.internal.graphicsstate;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Holds a graphics state together with a primary flag.
 */
public class StateHolder {
    private GraphicsState state;
    private boolean primary;

    public StateHolder(GraphicsState state, boolean isPrimary) {
        // Rejects null with the parameter name graphicsState.
        if (state == null) {
            throw new ArgumentNullException("graphicsState");
        }
        setState(state);
        setPrimary(isPrimary);
    }

    public final GraphicsState getState() {
        return state;
    }

    private void setState(GraphicsState value) {
        state = value;
    }

    public final boolean isPrimary() {
        return primary;
    }

    private void setPrimary(boolean value) {
        primary = value;
    }
}
