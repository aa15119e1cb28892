package com.aspose.imaging.internal.events2;

/**
 * Provides access to the creation of an event.
 * 
 */
public interface EventTargetLookup
{
    // <summary>
    // Creates a new custom event.
    // </summary>
    // <param name="type">The name (type) of the event.</param>
    // <returns>The new custom event.</returns>
    Event2 createEvent(String type);
}
