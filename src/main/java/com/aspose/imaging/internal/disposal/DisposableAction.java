/*
 * Adapts an IDisposable to the Releasable interface so it can be queued with other release
 * actions, and execute calls dispose on the wrapped object each time it runs.
 */
package com.aspose.imaging.internal.disposal;

import com.aspose.imaging.system.IDisposable;

public class DisposableAction implements Releasable {

    private final IDisposable disposable;

    public DisposableAction(IDisposable disp) {
        disposable = disp;
    }

    @Override
    public void execute() {
        // A null wrapped object turns execute into a no-op.
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public int hashCode() {
        return disposable != null ? this.disposable.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this.disposable)
            return true;

        if (!(other instanceof DisposableAction))
            return false;

        // Reference identity, not equals, decides a match, so a fresh wrapper around the same
        // instance matches a stored one.
        return ((DisposableAction) other).disposable == this.disposable;
    }

    @Override
    public String toString(){
        return disposable.toString();
    }
}
