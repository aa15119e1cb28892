/*
 * Fires a tick event repeatedly, or once, at an interval in milliseconds, on top of the threading
 * Timer. Enabling creates a Timer whose callback goes to onTimerElapsed, and disabling disposes
 * it, so a non-null timer field is the enabled state. That field is guarded by a lock shared with
 * setInterval. On each elapse the handler installed by TickEvent runs, and it calls every
 * subscribed handler.
 */
package com.aspose.imaging.internal.timers;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.GarbageCollector;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.Event;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.Threading.Timer;
import com.aspose.imaging.system.Threading.TimerCallback;

public class PeriodicTimer implements IDisposable
{
	private double interval;
	private boolean autoReset;
	/**
	 * Set by TickEvent while fields are initialized; this is the entry point each tick invokes.
	 */
	TimerTickHandler handler;
	public final Event<TimerTickHandler> tick = new TickEvent(this);
	private Timer timer;
	private final Object lock = new Object();

	public PeriodicTimer()
	{
		this(100);
	}

	public PeriodicTimer(double interval)
	{
		this.interval = 100;
		this.autoReset = true;
		// Values above the int maximum are rejected because the interval is converted to int
		// milliseconds for the Timer.
		if (interval > 0x7FFFFFFF)
			throw new ArgumentException(StringUtils2.concat(new String[]{"Invalid value: ", DoubleParser.format(interval)}), "interval");
		this.autoReset = true;
		this.setInterval(interval);
	}

	public boolean isAutoReset()
	{
		return autoReset;
	}

	public void setAutoReset(boolean value)
	{
		autoReset = value;
	}

	public boolean isEnabled()
	{
		synchronized (lock)
		{
			return this.timer != null;
		}
	}	

	public void setEnabled(boolean value)
	{
		synchronized (this.lock)
		{
			// Enabling an enabled timer or disabling a disabled one does nothing.
			if ((this.timer != null) == value)
				return;
			if (value)
			{
				// The first tick comes after one interval; with autoReset off the period is 0, so
				// the timer fires only once.
				this.timer = new Timer(new TimerCallback() 
				{
							@Override
							public void invoke(Object state) 
							{
								PeriodicTimer.onTimerElapsed(state);
							}
						}, this, 
						ValueConverter.toInt(this.interval), 
						this.autoReset ? ValueConverter.toInt(this.interval) : 0
						);
			}
			else
			{
                            this.timer.dispose();
                            this.timer = null;
			}
		}
	}

	public double getInterval()
	{
            return interval;
	}

	public void setInterval(double value)
	{
            if (value <= 0)
                throw new ArgumentException(StringUtils2.concat(new String[]{"Invalid value: ", DoubleParser.format(value)}));
            synchronized (this.lock)
            {
                this.interval = value;
                if (this.timer == null)
                    return;
                // A running timer is rescheduled right away; a change to autoReset reaches the
                // Timer only here or on the next enable.
                this.timer.change(ValueConverter.toInt(this.interval), autoReset ? ValueConverter.toInt(this.interval) : 0);
            }
	}

	public void onStart()
	{
	}

	public void stop()
	{
            this.setEnabled(false);
	}

	public void onStop()
	{
	}

	public void start()
	{
		this.setEnabled(true);
	}

	public void halt()
	{
		this.setEnabled(false);
	}
    
    
        protected void disposeResources(boolean disposing)
        {
		if (disposing)
		{
                    this.stop();
		}
        }

	@Override
        public void dispose()
        {
		this.disposeResources(true);
		// Keeps this object reachable until disposal has finished.
		GarbageCollector.keepAlive(this);
        }

	@Override
        @SuppressWarnings("FinalizeDeclaration")
        protected void finalize() throws Throwable{
		// Passing false does nothing, so finalization leaves the timer alone.
		this.disposeResources(false);
                super.finalize();
        }
        
	static void onTimerElapsed(Object state)
	{
            PeriodicTimer periodicTimer = (PeriodicTimer)state;
            if (!periodicTimer.isEnabled())
                return;
            TimerTickHandler tickHandler = periodicTimer.handler;
            // A one-shot timer disables itself before the handlers run, so isEnabled is false
            // inside a handler and the handler can start it again.
            if (!periodicTimer.autoReset)
                periodicTimer.setEnabled(false);
            if (tickHandler == null)
                return;
            TimerEventArgs e = new TimerEventArgs(DateTimeValue.getNow().copy());
            // Runtime exceptions from handlers are discarded and do not leave this callback.
            try
            {
                tickHandler.invoke(periodicTimer, e);
            }
            catch (RuntimeException ex)
            {
            }
	}
        
}
