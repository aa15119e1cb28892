package com.aspose.imaging.internal.events2;

/**
 * An event with additional namespace, timing and detail information.
 * 
 */
public interface CustomEvent extends Event2
{
    // <summary>
    // Gets the namespace URI for the custom event.
    // </summary>
    String getNamespaceURI();

    // <summary>
    // Gets the local name for the custom event.
    // </summary>
    String getLocalName();

    // <summary>
    // Gets the time from the creation of the custom event.
    // </summary>
    long getTimeOffset();

    // <summary>
    // Gets the duration for the custom event.
    // </summary>
    long getDuration();

    // <summary>
    // Gets the detail of the custom event.
    // </summary>
    Object getDetail();
}
