/*
 * Collects release actions and runs them together as a Runnable. Adds and removes ignore null and
 * lock on the list. An IDisposable is wrapped in a DisposableAction, and removal by IDisposable
 * works because a new wrapper equals any stored wrapper of the same instance. run empties the list
 * before executing, so a second run does nothing unless actions were added again.
 */
package com.aspose.imaging.internal.disposal;

import com.aspose.imaging.system.IDisposable;

import java.util.LinkedList;
import java.util.List;

public class DisposeActionList implements Runnable {

    /**
     * Kept in insertion order, and run executes actions in the order they were added; duplicates
     * are allowed.
     */
    private final List<Releasable> actions = new LinkedList<Releasable>();

    public DisposeActionList() {
    }

    public DisposeActionList(final Releasable action) {
        add(action);
    }


    public DisposeActionList add(Releasable action) {
        if (action != null) {
            synchronized (actions) {
                actions.add(action);
            }
        }
        return this;
    }

    public DisposeActionList add(final IDisposable disposable) {
        if (disposable != null) {
            synchronized (actions) {
                actions.add(new DisposableAction(disposable));
            }
        }
        return this;
    }

    public DisposeActionList remove(Releasable action) {
        if (action != null) {
            synchronized (actions) {
                actions.remove(action);
            }
        }
        return this;
    }

    public DisposeActionList remove(final IDisposable disposable) {
        if (disposable != null) {
            synchronized (actions) {
                actions.remove(new DisposableAction(disposable));
            }
        }
        return this;
    }

    public void clear() {
        actions.clear();
    }

    @Override
    public void run() {
        final Releasable[] finalizeRoots;
        synchronized (actions) {
            // create copy to avoid collection modifying
            finalizeRoots = actions.toArray(new Releasable[]{});
            actions.clear();
        }
        // A throwing action is swallowed so the remaining actions still run.
        for (final Releasable action : finalizeRoots) {
            try {
                action.execute();
            } catch (final Throwable ex) {
                // ignore
            }
        }
    }
}
