/*
 * Pairs a public Event with an InvocationDispatcher created in the Event's initializer. raise
 * holds the Event's monitor while every subscriber is called with the given sender and arguments.
 */
package com.aspose.imaging.internal.streams3;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

public class RaisableEvent<TArgs extends EmptyArgs> {
    EventHandler<TArgs> handler;
    public final Event<EventHandler<TArgs>> event = new Event<EventHandler<TArgs>>() {
        {
            handler = new InvocationDispatcher(this);
        }
    };

    public void raise(Object o, TArgs emptyArgs) {
        synchronized (event) {
            if (handler != null)
                handler.invoke(o, emptyArgs);
        }
    }
};
