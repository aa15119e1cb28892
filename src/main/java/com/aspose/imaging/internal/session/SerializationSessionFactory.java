/*
 * Chooses a session from the buffer factory's tracking flag: a TrackingSession when it is set,
 * otherwise a NonTrackingSession.
 */
package com.aspose.imaging.internal.session;

import com.aspose.imaging.internal.allocation.BufferFactory;

public final class SerializationSessionFactory
{
    public static SerializationSession create(BufferFactory factory)
    {
        return factory.isTracking() ? new TrackingSession() : new NonTrackingSession();
    }

    private SerializationSessionFactory()
    {
    }
}
