package com.aspose.imaging.internal.conversion;

/**
 Provides data for an event.
 The {@link EmptyArgs} class does not contain event data;
 instead, it is used to return a singleton instance on the {@link EmptyArgs#Empty} static field.
 */
public class EmptyArgs {

    /**
     * Shared instance for events that carry no data.
     */
    public static final EmptyArgs Empty = new EmptyArgs();
}
