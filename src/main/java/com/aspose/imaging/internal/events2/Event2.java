package com.aspose.imaging.internal.events2;

/**
 * Contains the attributes and methods of basic events.
 * 
 */
public interface Event2
{

    // <summary>
    // Gets the stopped state of this event.
    // </summary>
    boolean isStopped();

    // <summary>
    // Gets the default prevented state of this event.
    // </summary>
    boolean isDefaultPrevented();

    // <summary>
    // Returns the target of this event.
    // </summary>
    EventTarget getTarget();

    // <summary>
    // Returns the phase of this event, e.g., bubbling or capturing.
    // </summary>
    int getEventPhase();

    // <summary>
    // Returns the current target for this event.
    // </summary>
    EventTarget getCurrentTarget();

    // <summary>
    // Gets the timestamp from when the event was created.
    // </summary>
    long getTimeStamp();

    // <summary>
    // Gets the type of this event.
    // </summary>
    String getType();
    
    // <summary>
    // Gets whether this event can be cancelled.
    // </summary>
    boolean isCancelable();

    // <summary>
    // Initializes the EventArgs.
    // </summary>
    // <param name="type">A string with the type of the event.</param>
    // <param name="canBubble">States if this event bubbles up.</param>
    // <param name="canCancel">States if this event can be cancelled.</param>
    void initEvent(String type, boolean canBubble, boolean canCancel);
    
    // <summary>
    // Stops the further propagation of this event.
    // </summary>
    void stopPropagation();

    // <summary>
    // Prevents the default action of this event from occurring.
    // </summary>
    void preventDefault();
}
