package com.aspose.imaging.internal.events2;

/**
 * Marker interface for event contexts.
 */
public interface EventContext
{
}
