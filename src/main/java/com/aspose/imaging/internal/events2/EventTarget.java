package com.aspose.imaging.internal.events2;

/**
 * Provides an event target.
 * 
 */
public interface EventTarget 
{
    // <summary>
    // Register the given listener at the event target.
    // </summary>
    // <param name="type">The type of the event at the target.</param>
    // <param name="callback">The callback to invoke.</param>
    // <param name="capture">Invoke the callback in the capture phase.</param>
    void addEventListener(String type, EventListener callback, boolean capture);

    // <summary>
    // Dispatches the given event at the target.
    // </summary>
    // <param name="evt">The event to dispatch.</param>
    // <returns>If the default action should take place.</returns>
    boolean dispatchEvent(Event2 evt);

    // <summary>
    // Removes the given listener type from the target.
    // </summary>
    // <param name="type">The type of the event to remove.</param>
    // <param name="callback">The callback to remove.</param>
    // <param name="capture">Invoke the callback in the capture phase.</param>
    void removeEventListener(String type, EventListener callback, boolean capture);

}
