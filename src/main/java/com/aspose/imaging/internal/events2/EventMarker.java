package com.aspose.imaging.internal.events2;

/**
 * Marker interface without members.
 */
public interface EventMarker
{
}
