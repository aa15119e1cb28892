/*
 * Holds one compile-time boolean debug flag, which is fixed at false.
 */
package com.aspose.imaging.internal.bitmapio;

/**
 * @NonJavaDoc
 *
 * Debugging flags.
 */
public class DebugFlags
{
    public static final boolean debugEnabled = false;
}
