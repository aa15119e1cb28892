package com.aspose.imaging.internal.events2;

/**
 * Single-method callback invoked with the event being dispatched.
 */
public interface EventListener 
{
	// <summary>
    // Handles an event.
    // </summary>
    // <param name="evt">The event to handle.</param>
    void handleEvent(Event2 evt);
}
