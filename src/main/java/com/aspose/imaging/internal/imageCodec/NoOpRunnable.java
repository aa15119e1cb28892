/*
 * A Runnable whose run method does nothing, for places that need a task but no work.
 */
package com.aspose.imaging.internal.imageCodec;

public class NoOpRunnable implements Runnable
{
    @Override
    public void run()
    {
    }
}
