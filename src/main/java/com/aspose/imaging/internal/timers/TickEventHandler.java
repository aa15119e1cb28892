/*
 * Sends a tick to each handler in the owning event's invocation list, in order; an exception from
 * one handler stops the remaining handlers from running.
 */
package com.aspose.imaging.internal.timers;

import java.util.Iterator;

class TickEventHandler extends TimerTickHandler
{
    final TickEvent owner;

    TickEventHandler(TickEvent owner)
    {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, TimerEventArgs e)
    {
        for (Iterator iterator = this.owner.invocationList.iterator();
            iterator.hasNext();)
        {
            TimerTickHandler handler = (TimerTickHandler)iterator.next();
            handler.invoke(sender, e);
        }
    }    
}
