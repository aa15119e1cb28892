/*
 * Event handler that fans one invocation out to every handler in its owning event's invocation
 * list, passing the same sender and arguments.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

// Forwards a call to every handler subscribed to the owning event
class MulticastHandler extends EventHandler {
    final Event<EventHandler> owner;

    MulticastHandler(Event<EventHandler> owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EmptyArgs args) {
        // Handlers run in list order, and an exception from one stops the rest.
        for(EventHandler handler : owner.invocationList) {
            handler.invoke(sender, args);
        }
    }
}
