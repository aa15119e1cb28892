/*
 * Callback whose invoke passes its state to handle, so subclasses implement only handle.
 * ParallelHelper.parallelFor calls handle directly.
 */
package com.aspose.imaging.internal.djvu;

public abstract class TypedCallback<T> extends CallbackBase<T> {
    /**
     * Handles the callback state.
     */
    public abstract void handle(T state);

    @Override
    public void invoke(T state) {
        handle(state);
    }
}
