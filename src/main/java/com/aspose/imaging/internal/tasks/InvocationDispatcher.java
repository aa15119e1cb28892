/*
 * Calls every action in an Event's invocation list with the same options object, one after another
 * in list order; ObservableOptionsBase uses it as its completion callback.
 */
package com.aspose.imaging.internal.tasks;

import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.observable.ObservableOptions;
import com.aspose.imaging.system.Event;

import java.util.Iterator;

class InvocationDispatcher extends Action<ObservableOptions> {
    final Event<Action<ObservableOptions>> event;

    InvocationDispatcher(Event<Action<ObservableOptions>> event) {
        this.event = event;
    }

    @Override
    public void invoke(ObservableOptions options) {
        // The list is read at each call, so handlers added after construction are still invoked.
        for (Iterator iterator = event.invocationList.iterator(); iterator.hasNext();) {
            Action action = (Action) iterator.next();
            action.invoke(options);
        }
    }
}
