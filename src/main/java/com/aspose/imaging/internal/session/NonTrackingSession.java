/*
 * Passes objects through unchanged and holds nothing to release, so finish returns null.
 */
package com.aspose.imaging.internal.session;

import com.aspose.imaging.system.IDisposable;

/**
 * Serialization session.
 */
public class NonTrackingSession implements SerializationSession
{
    @Override
    public final <T> T serialize(T source)
    {
        return source;
    }

    @Override
    public final IDisposable finish()
    {
        return null;
    }
}
