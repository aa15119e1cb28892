/*
 * Tick event whose constructor installs a TickEventHandler as the timer's handler, linking the
 * timer to the subscribers.
 */
package com.aspose.imaging.internal.timers;

import com.aspose.imaging.system.Event;

class TickEvent extends Event<TimerTickHandler>
{
    final PeriodicTimer periodicTimer;

    TickEvent(PeriodicTimer periodicTimer)
    {
        this.periodicTimer = periodicTimer;
        periodicTimer.handler = new TickEventHandler(this);
    }    
}
