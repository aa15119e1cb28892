/*
 * Turns an Event's subscriber list into one EventHandler. invoke calls each handler in
 * event.invocationList, in iteration order, with the same sender and arguments, and an exception
 * from one handler skips the rest.
 */
package com.aspose.imaging.internal.streams3;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

// Forwards an invocation to every handler subscribed to the event
class InvocationDispatcher<TArgs extends EmptyArgs> extends EventHandler<TArgs> {
    final Event<EventHandler<TArgs>> event;

    InvocationDispatcher(Event<EventHandler<TArgs>> event) {
        this.event = event;
    }

    @Override
    public void invoke(Object o, TArgs emptyArgs) {
        for (EventHandler<TArgs> handler : event.invocationList) {
            handler.invoke(o, emptyArgs);
        }
    }
};
