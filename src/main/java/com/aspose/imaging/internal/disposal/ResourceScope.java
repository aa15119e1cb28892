/*
 * Groups release actions into a scope tracked by DisposerReference, with its DisposeActionList as
 * the release Runnable. Actions can be registered or unregistered while the scope is open. release
 * and dispose run every queued action and then unregister the scope, while cancel drops the
 * actions without running them.
 */
package com.aspose.imaging.internal.disposal;

import com.aspose.imaging.system.IDisposable;

public class ResourceScope implements Tracked, IDisposable {


    private final DisposeActionList actions = new DisposeActionList();
    private final int id;

    public ResourceScope() {
        id = DisposerReference.register(this);
    }

    public ResourceScope(Releasable action){
        register(action);
        id = DisposerReference.register(this);
    }

    public ResourceScope(IDisposable disposable) {
        // A null disposable still yields a wrapper, whose execute then does nothing.
        register(new DisposableAction(disposable));
        id = DisposerReference.register(this);
    }

    public ResourceScope register(Releasable action){
        if (action != null)
            actions.add(action);

        return this;
    }

    public ResourceScope register(IDisposable disposable){
        if (disposable != null)
            actions.add(disposable);

        return this;
    }

    public ResourceScope unregister(Releasable action){
        actions.remove(action);

        return this;
    }

    public ResourceScope unregister(IDisposable disposable){
        actions.remove(disposable);

        return this;
    }
    /**
     * Clearing first leaves the list empty, so none of the queued actions run for this scope.
     */
    public void cancel(){
        actions.clear();
        DisposerReference.unregister(id);
    }

    @Override
    public Runnable getRunnable() {
        return actions;
    }

    @Override
    public void release() {
        actions.run();
        DisposerReference.unregister(id);
    }

    @Override
    public void dispose(){
        actions.run();
        DisposerReference.unregister(id);
    }
}
