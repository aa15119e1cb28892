package com.aspose.imaging.internal.helpers;

/**
 * Provides access to a value of type {@link StateSnapshot}.
 */
public interface ValueProvider
{
    /**
     * Gets the current value of this object as a {@link StateSnapshot}.
     *
     * @return the current state snapshot.
     */
    StateSnapshot getValue();

}
