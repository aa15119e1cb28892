package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

class FillBase$1 extends Event<EventHandler> {
    final FillBase owner;

    FillBase$1(FillBase fillBase) {
        super();
        // Must run after owner is assigned, because the dispatcher reads this event's handlers at
        // invoke time.
        owner = fillBase;
        // routes the owner's change notifications to every handler registered on this event
        owner.changeHandler = new FillEventDispatcher(this);
    }
}
