package com.aspose.imaging.progressmanagement;

import com.aspose.imaging.internal.conversion.Console;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.Event;

import java.util.List;

/** 
 Progress event handler info object.
 
*/
public class ProgressEventHandlerInfo
{
    private int value;
    private com.aspose.imaging.ProgressEventHandler handler;
    private com.aspose.imaging.progressmanagement.EventType eventType;
    private String description;
    private int maxValue;
    /**
     * The event's handler list is built once, and every added handler goes into it.
     */
    private final Event<com.aspose.imaging.ProgressEventHandler> handlers =
        new Event<com.aspose.imaging.ProgressEventHandler>()
    {
        {
            // The combined handler walks the event's invocation list, so handlers added later are
            // still called.
            combinedHandler = new ProgressEventHandlerInfo.MulticastHandler(invocationList);
        }
    };
    private com.aspose.imaging.ProgressEventHandler combinedHandler;

    ProgressEventHandlerInfo(int maxValue)
    {
        this.maxValue = maxValue;
    }

    /** 
     Creates an unnamed progress event with specified max value.
     
     @param maxValue Maximum progress value.
     @return New instance of progress event info.
    */
    public static ProgressEventHandlerInfo create(int maxValue)
    {
        return new ProgressEventHandlerInfo(maxValue);
    }

    /** 
     Creates a named progress event with specified max value.
     
     @param description Event description.
     @param maxValue Maximum progress value.
    */
    ProgressEventHandlerInfo(String description, int maxValue)
    {
        this(maxValue);
        this.description = description;
    }

    /** 
     Gets the event description.
    */
    public final String getDescription()
    {
        // A null or empty description falls back to a fixed label.
        if (StringUtils2.isNullOrEmpty(this.description))
        {
            return "Progress";
        }

        return this.description;
    }

    /** 
     Gets the event type.
    */
    public final EventType getEventType()
    {
        return eventType;
    }

    /** 
     Gets or sets the max value for the differentiated event.
    */
    public final int getMaxValue()
    {
        return maxValue;
    }

    public final void setMaxValue(int value)
    {
        maxValue = value;
    }

    /** 
     Gets or sets the value for the differentiated event.
    */
    public final int getValue()
    {
        return value;
    }

    public final void setValue(int value)
    {
        this.value = value;
    }

    public com.aspose.imaging.ProgressEventHandler getHandler()
    {
        return this.handler;
    }

    /** 
     Updated the progress value checking whether event handler must be invoked.
     
     @param newEventType New event type.
     @param newValue New progress value.
     @return <code>true</code> if operation should continue; <code>false</code> otherwise.
    */
    public boolean update(EventType newEventType, int newValue)
    {
        // Repeating the same value and event type skips the handlers and returns true, so the
        // operation continues.
        if ((this.value == newValue) && (newEventType == this.eventType))
        {
            return true;
        }

        this.value = newValue;
        this.eventType = newEventType;
        return this.invokeHandler();
    }

    /** 
     Advances the progress value by 1 checking whether event handler must be invoked.
     
     @param newEventType New event type.
     @return <code>true</code> if operation should continue; <code>false</code> otherwise.
    */
    public boolean advance(EventType newEventType)
    {
        // There is no cap at the max value; repeated calls can go past it.
        this.value++;
        this.eventType = newEventType;
        return this.invokeHandler();
    }

    public final void addHandler(com.aspose.imaging.ProgressEventHandler progressHandler)
    {
        if (progressHandler != null)
        {
            // Only the last non-null handler is kept for getHandler, while every one of them is
            // still added to the list.
            this.handler = progressHandler;
            this.handlers.add(progressHandler);
        }
    }

    /**
     * With no combined handler set, progress reports true, meaning the operation continues.
     */
    private boolean invokeHandler()
    {
        if (this.combinedHandler != null)
        {
            try
            {
                this.combinedHandler.invoke(this);
            }
            catch (RuntimeException ex)
            {
                // Output error to the console
                Console.printError(StringUtils2.concat(new String[] { "FYI - Custom progress event handler caused exception ", ex.getMessage() }));
                // An exception from a handler is printed and turned into false, so the operation
                // stops.
                return false;
            }
        }
        return true;
    }

    private static class MulticastHandler extends com.aspose.imaging.ProgressEventHandler
    {
        private final List<com.aspose.imaging.ProgressEventHandler> handlers;

        MulticastHandler(List<com.aspose.imaging.ProgressEventHandler> handlerList)
        {
            this.handlers = handlerList;
        }

        public void invoke(ProgressEventHandlerInfo info)
        {
            // Handlers run in the order they were added, and the first one to throw ends the loop.
            for (com.aspose.imaging.ProgressEventHandler h : this.handlers)
            {
                h.invoke(info);
            }
        }
    }
}
