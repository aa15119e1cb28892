/*
 * Exposes an object for callers to synchronize on.
 */
package com.aspose.imaging.internal.callbacks;

public interface SyncRootHolder 
{
    Object getSyncRoot();
}
