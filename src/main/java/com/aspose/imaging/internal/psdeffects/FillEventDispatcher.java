/*
 * Fans a single change notification out to every handler in the owning event's invocation list, in
 * iteration order, passing the original sender and arguments through unchanged. FillBase$1
 * installs it as the fill's change handler.
 */
package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;

import java.util.Iterator;

class FillEventDispatcher extends EventHandler {
    final FillBase$1 owner;

    FillEventDispatcher(FillBase$1 event) {
        super();
        owner = event;
    }

    @Override
    public void invoke(Object sender, EmptyArgs args) {
        Iterator iterator = owner.invocationList.iterator();

        while (iterator.hasNext()) {
            EventHandler item = (EventHandler) iterator.next();
            item.invoke(sender, args);
        }

    }
}
