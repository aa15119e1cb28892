/*
 * Wraps any object in a release action and tracks itself through DisposerReference with that
 * action as its Runnable. A Releasable is used as is, an IDisposable is wrapped in a
 * DisposableAction, and anything else goes to ObjectAction. release and dispose both run the
 * action and then unregister, so the tracked copy of the action is dropped.
 */
package com.aspose.imaging.internal.disposal;

import com.aspose.imaging.system.IDisposable;

public class ObjectReleaser implements Tracked, IDisposable {
    private final ReleaseTask releaser;
    private final int id;


    public ObjectReleaser(final Object object) {
        this.releaser = new ReleaseTask(object);
        // registered only once the task exists, so the reference captures it
        this.id = DisposerReference.register(this);
    }

    @Override
    public Runnable getRunnable() {
        return releaser;
    }

    @Override
    public void release() {
        this.releaser.run();
        DisposerReference.unregister(id);
    }
    @Override
    public void dispose(){
        this.releaser.run();
        DisposerReference.unregister(id);
    }

    private static final class ReleaseTask implements Runnable {
        private final Releasable action;

        ReleaseTask(final Object actor) {
            final Releasable releasable;
            // Releasable is checked first, so an object implementing both interfaces is run
            // through execute, not dispose.
            if (actor instanceof  Releasable) {
                releasable = (Releasable) actor;
            } else if (actor instanceof  IDisposable) {
                releasable = new DisposableAction((IDisposable) actor);
            } else {
                // default object disposer
                releasable = new ObjectAction(actor);
            }
            action = releasable;
        }

        /// {@inheritDoc}
        @Override
        public void run() {
            this.action.execute();
        }
    }
}
