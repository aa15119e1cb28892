package com.aspose.imaging.internal.progress;

import com.aspose.imaging.ProgressEventHandler;

/**
 * Interface ProgressEventHandlerProvider indicates progress event provide implementation.
 */
public interface ProgressEventHandlerProvider {
    /**
     * Gets the progress event callback instance.
     *
     * @return the ProgressEventHandler instance.
     */
    ProgressEventHandler getProgressEventHandler();
}
