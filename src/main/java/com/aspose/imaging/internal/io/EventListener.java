/*
 * Callback with one method, handle, that receives the ProcessingOptions to act on.
 */
package com.aspose.imaging.internal.io;

public interface EventListener
{
    void handle(ProcessingOptions processingOptions);
}
