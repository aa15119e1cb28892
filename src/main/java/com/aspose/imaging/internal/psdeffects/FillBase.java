/*
 * Abstract base for fill entities with a fixed change-notification path. The changed event created
 * at construction installs a dispatcher as changeHandler, and notifyChanged forwards through it to
 * the registered handlers.
 */
package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

/**
 * Base class for the Fill entities
 *
 */
public abstract class FillBase {

    EventHandler changeHandler;

    final Event<EventHandler> changed = new FillBase$1(this);


    public abstract int getKind();

    public final void notifyChanged() {
        if (this.changeHandler != null) {
            this.changeHandler.invoke(this, EmptyArgs.Empty);
        }
    }
}
