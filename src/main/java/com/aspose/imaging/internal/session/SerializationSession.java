/*
 * Contract for routing objects through a session and releasing held resources afterwards.
 */
package com.aspose.imaging.internal.session;

import com.aspose.imaging.system.IDisposable;

public interface SerializationSession
{
    <T> T serialize(T source);

    IDisposable finish();
}
